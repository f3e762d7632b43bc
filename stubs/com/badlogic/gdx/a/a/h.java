// Stand-in for libGDX's FileHandleResolver (obfuscated name a.a.h; resolve is a(String)).
package com.badlogic.gdx.a.a;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

public interface h extends FileHandleResolver {
    com.badlogic.gdx.c.a a(String fileName);

    default com.badlogic.gdx.c.a resolve(String fileName) {
        return a(fileName);
    }
}
