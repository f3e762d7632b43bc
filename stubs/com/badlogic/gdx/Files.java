// Stand-in for libGDX's Files.
package com.badlogic.gdx;

public interface Files {
    enum FileType {
        Classpath, Internal, External, Absolute, Local
    }

    com.badlogic.gdx.files.FileHandle getFileHandle(String path, FileType type);

    /**
     * The shortcuts are defaults here that forward to getFileHandle. libGDX declares them
     * abstract, and each backend implements them.
     */
    default com.badlogic.gdx.files.FileHandle classpath(String path) {
        return getFileHandle(path, FileType.Classpath);
    }

    default com.badlogic.gdx.files.FileHandle internal(String path) {
        return getFileHandle(path, FileType.Internal);
    }

    default com.badlogic.gdx.files.FileHandle external(String path) {
        return getFileHandle(path, FileType.External);
    }

    default com.badlogic.gdx.files.FileHandle absolute(String path) {
        return getFileHandle(path, FileType.Absolute);
    }

    default com.badlogic.gdx.files.FileHandle local(String path) {
        return getFileHandle(path, FileType.Local);
    }
}
