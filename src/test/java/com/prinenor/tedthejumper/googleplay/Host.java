package com.prinenor.tedthejumper.googleplay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.vending.billing.InAppBillingService;
import com.badlogic.gdx.graphics.g2d.z;
import com.pelsatix.core.MainGame;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: plays the phone for the Launcher activity and the user's finger, reading commands from standard input.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class Host {
    ActivityController<Launcher> controller;
    View view;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(InAppBillingService.BIND).setPackage("com.android.vending");
        ComponentName store = new ComponentName("com.android.vending", InAppBillingService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store, new IntentFilter(InAppBillingService.BIND));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, store,
                Robolectric.buildService(InAppBillingService.class, bind).create().get().onBind(bind));

        controller = Robolectric.buildActivity(Launcher.class).setup();
        view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("started " + view.getWidth() + "x" + view.getHeight());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+");
            try {
                if (w[0].equals("quit")) break;
                System.out.println(command(w));
            } catch (Throwable e) {
                System.out.println("error: " + e);
                e.printStackTrace();
            }
            // Other apps the game opens (store, browser, Play Games screens) are only named.
            for (Intent opened; (opened = shadowOf(controller.get()).getNextStartedActivity()) != null; )
                System.out.println("opened " + opened.getAction() + (opened.getData() == null ? "" : " " + opened.getDataString()));
            if (controller.get().isFinishing()) {
                System.out.println("the game has finished");
                break;
            }
        }
        controller.pause().stop().destroy();
        System.out.println("bye");
    }

    String command(String[] w) throws InterruptedException {
        switch (w[0]) {
            case "tap":
                touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2]));
                advance(50);
                touch(MotionEvent.ACTION_UP, f(w[1]), f(w[2]));
                advance(20);
                return "tapped " + w[1] + " " + w[2];
            case "drag":
                float x1 = f(w[1]), y1 = f(w[2]), x2 = f(w[3]), y2 = f(w[4]);
                touch(MotionEvent.ACTION_DOWN, x1, y1);
                for (int i = 1; i <= 6; i++) {
                    advance(16);
                    touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 6, y1 + (y2 - y1) * i / 6);
                }
                touch(MotionEvent.ACTION_UP, x2, y2);
                advance(20);
                return "dragged " + w[1] + " " + w[2] + " to " + w[3] + " " + w[4];
            case "key":
                int code = keyCode(w[1]);
                controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                advance(20);
                return "key " + w[1];
            case "wait":
                advance((long) (Double.parseDouble(w[1]) * 1000));
                return "waited " + w[1] + " s";
            case "look":
                Object screen = MainGame.currentScreen();
                StringBuilder out = new StringBuilder("screen " + (screen == null ? "none" : screen.getClass().getName()));
                for (String drawn : z.lastFrame()) out.append('\n').append(drawn);
                return out.toString();
            default:
                return "commands: tap X Y, drag X1 Y1 X2 Y2, key NAME, wait SECONDS, look, quit";
        }
    }

    static float f(String s) {
        return Float.parseFloat(s);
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
        if (name.length() == 1 && Character.isLetter(name.charAt(0)))
            return KeyEvent.KEYCODE_A + Character.toLowerCase(name.charAt(0)) - 'a';
        throw new IllegalArgumentException("unknown key " + name);
    }

    long downTime;

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    // Runs the main looper in 16 ms steps, keeping pace with the wall clock the game times itself by.
    static void advance(long millis) throws InterruptedException {
        long start = System.nanoTime();
        for (long done = 0; done < millis; ) {
            long step = Math.min(16, millis - done);
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
            done += step;
            long ahead = done - (System.nanoTime() - start) / 1000000;
            if (ahead > 0) Thread.sleep(ahead);
        }
    }
}
