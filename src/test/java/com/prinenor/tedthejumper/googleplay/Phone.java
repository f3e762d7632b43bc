/*
 * Acts as a person holding the phone. Touches and keys go to the Launcher activity's content view,
 * and text goes into the newest AlertDialog. Time passes only in run, which steps the main Looper
 * so the game's posted frames execute. What the last frame drew comes back from
 * SpriteBatch.lastFrame as lines that look, shows and tapOn match by prefix. Each input ends with
 * a short run so the game handles it before the next call.
 */
package com.prinenor.tedthejumper.googleplay;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.vending.billing.InAppBillingService;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.pelsatix.core.MainGame;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays the phone and the user's finger for the Launcher activity: the start's host and the job tests
 * drive the game through it. Run it under Robolectric with a landscape phone display.
 */
public class Phone {
    public final ActivityController<Launcher> controller;
    /**
     * First child of android.R.id.content, the view the activity set as its content; touch()
     * dispatches every event here.
     */
    final View view;
    /**
     * Uptime of the last ACTION_DOWN; the moves and the up of one gesture reuse it, as MotionEvent
     * expects.
     */
    long downTime;

    public Phone() {
        Application app = RuntimeEnvironment.getApplication();
        // The Play Store's billing service, as a phone's store app would register it.
        Intent bind = new Intent(InAppBillingService.BIND).setPackage("com.android.vending");
        ComponentName store = new ComponentName("com.android.vending", InAppBillingService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store, new IntentFilter(InAppBillingService.BIND));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, store,
                Robolectric.buildService(InAppBillingService.class, bind).create().get().onBind(bind));

        // setup() runs create, start, postCreate, resume and visible, so the content view exists
        // for the next line.
        controller = Robolectric.buildActivity(Launcher.class).setup();
        view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        run(50);
        touch(MotionEvent.ACTION_UP, x, y);
        run(20);
    }

    public void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        // Six moves a frame apart, each a sixth further: from (0,0) to (60,30) they land at
        // (10,5), (20,10) and so on to (60,30), then the up at the end point.
        for (int i = 1; i <= 6; i++) {
            run(16);
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 6, y1 + (y2 - y1) * i / 6);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        run(20);
    }

    public void key(String name) {
        int code = keyCode(name);
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        run(20);
    }

    /** Writes the text into the open text dialog (the game's text input) and presses OK. */
    public void type(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only the newest dialog is checked; if none was made or it is closed, the call fails.
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no text dialog open");
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(50);
    }

    /** The current screen's class and what the last frame drew, one line each. */
    public List<String> look() {
        Object screen = MainGame.currentScreen();
        List<String> out = new ArrayList<>();
        // Always the first line, "none" when no screen is set.
        out.add("screen " + (screen == null ? "none" : screen.getClass().getName()));
        out.addAll(SpriteBatch.lastFrame());
        return out;
    }

    /** Taps the middle of the first thing the last frame drew whose line starts with the given words. */
    public void tapOn(String drawn) {
        for (String line : SpriteBatch.lastFrame()) {
            if (line.startsWith(drawn)) {
                // Reads the box after the space before the last comma: for a line "region btn_edit
                // 100,200 80x40" that is "100,200 80x40", split on space, comma or x into 100,
                // 200, 80, 40.
                String[] xy = line.substring(line.lastIndexOf(' ', line.lastIndexOf(',')) + 1).split("[ ,x]");
                // Taps the centre, x + w/2 and y + h/2, which is (140, 220) in that example.
                tap(Float.parseFloat(xy[0]) + Float.parseFloat(xy[2]) / 2, Float.parseFloat(xy[1]) + Float.parseFloat(xy[3]) / 2);
                return;
            }
        }
        throw new AssertionError("nothing drawn as " + drawn + " in " + look());
    }

    public boolean shows(String drawn) {
        for (String line : SpriteBatch.lastFrame()) if (line.startsWith(drawn)) return true;
        return false;
    }

    /** Runs frames until the screen is of the given class, at most the given seconds. */
    public void runUntil(Class<?> screen, float seconds) {
        // Checks the screen before each 16 ms step, for at most seconds × 60 steps: 30 seconds
        // gives 1800 steps, 28.8 s of looper time.
        for (int i = 0; i < seconds * 60 && !screen.isInstance(MainGame.currentScreen()); i++) run(16);
        if (!screen.isInstance(MainGame.currentScreen())) throw new AssertionError("still on " + look().get(0));
    }

    public Intent nextStartedActivity() {
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    static int keyCode(String name) {
        switch (name) {
            case "back": return KeyEvent.KEYCODE_BACK;
            case "menu": return KeyEvent.KEYCODE_MENU;
            case "enter": return KeyEvent.KEYCODE_ENTER;
            case "space": return KeyEvent.KEYCODE_SPACE;
            case "left": return KeyEvent.KEYCODE_DPAD_LEFT;
            case "right": return KeyEvent.KEYCODE_DPAD_RIGHT;
            case "up": return KeyEvent.KEYCODE_DPAD_UP;
            case "down": return KeyEvent.KEYCODE_DPAD_DOWN;
        }
        // Single letters map by offset from KEYCODE_A, since the letter codes run consecutively,
        // so "Q" gives KEYCODE_Q.
        if (name.length() == 1 && Character.isLetter(name.charAt(0)))
            return KeyEvent.KEYCODE_A + Character.toLowerCase(name.charAt(0)) - 'a';
        throw new IllegalArgumentException("unknown key " + name);
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to the pool once dispatched; it is not touched again.
        event.recycle();
    }

    /** Runs the main looper in 16 ms steps (a frame each), keeping pace with the wall clock the game times itself by. */
    public void run(long millis) {
        long start = System.nanoTime();
        for (long done = 0; done < millis; ) {
            // Steps of at most 16 ms: run(50) idles 16, 16, 16, then 2.
            long step = Math.min(16, millis - done);
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
            done += step;
            // Looper time ahead of wall time is slept off: after 48 ms of steps that took 10 ms,
            // it sleeps 38 ms.
            long ahead = done - (System.nanoTime() - start) / 1000000;
            if (ahead > 0) {
                try {
                    Thread.sleep(ahead);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and keeps stepping.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
