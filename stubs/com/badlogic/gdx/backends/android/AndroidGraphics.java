// Stand-in for libGDX's AndroidGraphics: the content view's size (the display's before layout) and pixel densities.
package com.badlogic.gdx.backends.android;

import android.util.DisplayMetrics;
import android.view.View;

import com.badlogic.gdx.Graphics;

public class AndroidGraphics implements Graphics {
    final View view;

    AndroidGraphics(View view) {
        this.view = view;
    }

    private DisplayMetrics metrics() {
        return view.getResources().getDisplayMetrics();
    }

    @Override
    public int getWidth() {
        // Before layout this gives the display width; libGDX gives the GL surface's size.
        return view.getWidth() > 0 ? view.getWidth() : metrics().widthPixels;
    }

    @Override
    public int getHeight() {
        return view.getHeight() > 0 ? view.getHeight() : metrics().heightPixels;
    }

    @Override
    public float getPpiX() {
        return metrics().xdpi;
    }

    @Override
    public float getPpiY() {
        return metrics().ydpi;
    }
}
