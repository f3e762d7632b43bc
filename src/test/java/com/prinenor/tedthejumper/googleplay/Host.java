package com.prinenor.tedthejumper.googleplay;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: plays the phone for the Launcher activity and the user's finger, reading commands from standard input.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class Host {
    @Test
    public void run() throws Exception {
        serve(new Phone());
    }

    static void serve(Phone phone) throws Exception {
        System.out.println("started " + phone.view.getWidth() + "x" + phone.view.getHeight());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+");
            try {
                if (w[0].equals("quit")) break;
                System.out.println(command(phone, w));
            } catch (Throwable e) {
                System.out.println("error: " + e);
                e.printStackTrace();
            }
            // Other apps the game opens (store, browser, Play Games screens) are only named.
            for (Intent opened; (opened = phone.nextStartedActivity()) != null; )
                System.out.println("opened " + opened.getAction() + (opened.getData() == null ? "" : " " + opened.getDataString()));
            if (phone.controller.get().isFinishing()) {
                System.out.println("the game has finished");
                break;
            }
        }
        phone.controller.pause().stop().destroy();
        System.out.println("bye");
    }

    static String command(Phone phone, String[] w) {
        switch (w[0]) {
            case "tap":
                phone.tap(f(w[1]), f(w[2]));
                return "tapped " + w[1] + " " + w[2];
            case "drag":
                phone.drag(f(w[1]), f(w[2]), f(w[3]), f(w[4]));
                return "dragged " + w[1] + " " + w[2] + " to " + w[3] + " " + w[4];
            case "key":
                phone.key(w[1]);
                return "key " + w[1];
            case "type":
                phone.type(String.join(" ", Arrays.copyOfRange(w, 1, w.length)));
                return "typed";
            case "wait":
                phone.run((long) (Double.parseDouble(w[1]) * 1000));
                return "waited " + w[1] + " s";
            case "look":
                return String.join("\n", phone.look());
            default:
                return "commands: tap X Y, drag X1 Y1 X2 Y2, key NAME, type TEXT, wait SECONDS, look, quit";
        }
    }

    static float f(String s) {
        return Float.parseFloat(s);
    }
}
