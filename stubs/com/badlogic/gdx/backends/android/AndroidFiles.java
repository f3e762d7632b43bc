// Stand-in for libGDX's AndroidFiles: Internal = the app's assets, Local = files under getFilesDir().
package com.badlogic.gdx.backends.android;

import android.content.Context;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.f;

public class AndroidFiles implements Files {
    final Context context;

    AndroidFiles(Context context) {
        this.context = context;
    }

    @Override
    public com.badlogic.gdx.c.a getFileHandle(String path, f type) {
        return type == f.Internal || type == f.Local ? new AndroidFileHandle(context, path, type) : new com.badlogic.gdx.c.a(path, type);
    }
}
