// Stand-in for libGDX's AndroidFiles: Internal = the app's assets, Local = files under getFilesDir().
package com.badlogic.gdx.backends.android;

import android.content.Context;

import com.badlogic.gdx.Files;

public class AndroidFiles implements Files {
    final Context context;

    AndroidFiles(Context context) {
        this.context = context;
    }

    @Override
    public com.badlogic.gdx.files.FileHandle getFileHandle(String path, Files.FileType type) {
        // Other types get a plain FileHandle here; libGDX returns an AndroidFileHandle for every
        // type.
        return type == Files.FileType.Internal || type == Files.FileType.Local ? new AndroidFileHandle(context, path, type) : new com.badlogic.gdx.files.FileHandle(path, type);
    }
}
