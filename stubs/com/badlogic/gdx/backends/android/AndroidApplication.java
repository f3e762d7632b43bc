// Stand-in for libGDX's AndroidApplication: installs the Gdx services and runs the game's frames on the main Looper.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class AndroidApplication extends Activity implements com.badlogic.gdx.Application {
    static final long FRAME_MILLIS = 16;

    protected ApplicationListener listener;
    protected AndroidGraphics graphics;
    protected AndroidInput input;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> runnables = new ArrayList<Runnable>();
    private boolean running, created, paused;
    private int width, height;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            frame();
        }
    };

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        View view = new View(this);
        graphics = new AndroidGraphics(view);
        input = new AndroidInput(this, view);
        Gdx.app = this;
        Gdx.graphics = graphics;
        // An Audio with only defaults, so all music is silent, unlike libGDX's AndroidAudio.
        Gdx.audio = new Audio() {
        };
        Gdx.input = input;
        Gdx.files = new AndroidFiles(this);
        Gdx.net = new AndroidNet(this);
        Gdx.gl = Gdx.gl20 = new com.badlogic.gdx.graphics.GL20() {
        };
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (config.useWakelock) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(view);
        view.requestFocus();
        running = true;
        handler.post(frame);
    }

    // create and resize first, then queued runnables, render and the end of the recorded frame
    void frame() {
        if (!running || paused) return;
        // Frames run on a fixed 16 ms main-Looper timer, not on libGDX's GL render thread.
        handler.postDelayed(frame, FRAME_MILLIS);
        int w = graphics.getWidth(), h = graphics.getHeight();
        if (!created) {
            created = true;
            listener.create();
        }
        if (w != width || h != height) {
            width = w;
            height = h;
            listener.resize(w, h);
        }
        Runnable[] now;
        synchronized (runnables) {
            now = runnables.toArray(new Runnable[0]);
            runnables.clear();
        }
        for (Runnable r : now) r.run();
        listener.render();
        // Ends the recorded frame that Phone reads through SpriteBatch.lastFrame; libGDX's
        // SpriteBatch has no such static call.
        SpriteBatch.endFrame();
    }

    @Override
    protected void onPause() {
        if (running && !paused) {
            paused = true;
            handler.removeCallbacks(frame);
            if (created) listener.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (running && paused) {
            paused = false;
            if (created) listener.resume();
            handler.post(frame);
        }
    }

    @Override
    protected void onDestroy() {
        if (running) {
            running = false;
            handler.removeCallbacks(frame);
            if (created) listener.dispose();
        }
        super.onDestroy();
    }

    @Override
    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    @Override
    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    @Override
    public Preferences getPreferences(String name) {
        return new AndroidPreferences(getSharedPreferences(name, MODE_PRIVATE));
    }

    @Override
    public void exit() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
}
