// Stand-in for libGDX's Files.FileType (obfuscated name f).
package com.badlogic.gdx;

public enum f {
    Classpath, Internal, External, Absolute, Local
}
