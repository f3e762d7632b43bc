// Stand-in for libGDX's AndroidInput: the content view's touches and keys become InputProcessor calls.
package com.badlogic.gdx.backends.android;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
    final AndroidApplication app;
    InputProcessor processor;
    boolean catchBack, catchMenu;

    AndroidInput(AndroidApplication app, View view) {
        this.app = app;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnTouchListener(this);
        view.setOnKeyListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The processor is called at once on the UI thread here; libGDX queues touch events and
        // hands them over on the rendering thread.
        InputProcessor p = processor;
        if (p == null) return true;
        int action = event.getActionMasked(), index = event.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                p.touchDown((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++)
                    p.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                p.touchUp((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
                break;
        }
        return true;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Keys, too, reach the processor straight away on the UI thread rather than being queued
        // for the rendering thread as in libGDX.
        InputProcessor p = processor;
        if (p != null) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                p.keyDown(keyCode);
                int c = event.getUnicodeChar();
                if (c != 0) p.keyTyped((char) c);
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                p.keyUp(keyCode);
            }
        }
        return keyCode == KeyEvent.KEYCODE_BACK ? catchBack : keyCode == KeyEvent.KEYCODE_MENU && catchMenu;
    }

    @Override
    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    @Override
    public InputProcessor getInputProcessor() {
        return processor;
    }

    @Override
    public void setCatchBackKey(boolean catchBack) {
        this.catchBack = catchBack;
    }

    @Override
    public void setCatchMenuKey(boolean catchMenu) {
        this.catchMenu = catchMenu;
    }

    // A dialog with a text field: OK hands its text to the game's thread, cancel or back cancels there.
    @Override
    public void getTextInput(final Input.TextInputListener listener, final String title, final String text, final String hint) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final EditText field = new EditText(app);
                field.setText(text);
                field.setHint(hint);
                new AlertDialog.Builder(app).setTitle(title).setView(field)
                        .setPositiveButton(android.R.string.ok, (d, which) -> app.postRunnable(() -> listener.input(field.getText().toString())))
                        .setNegativeButton(android.R.string.cancel, (d, which) -> app.postRunnable(listener::canceled))
                        .setOnCancelListener(d -> app.postRunnable(listener::canceled))
                        .show();
            }
        });
    }
}
