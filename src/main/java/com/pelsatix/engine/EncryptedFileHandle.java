/*
 * FileHandle that takes its path, name, type, size and existence from a wrapped handle and
 * decrypts the bytes returned by read() with a stream cipher and seed. Navigation through child,
 * sibling and parent goes back through the resolver, so each new handle is wrapped with its own
 * cipher and seed.
 */
package com.pelsatix.engine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.Files;

import java.io.File;
import java.io.InputStream;

/* Decorates file handle with decrypting input stream  */
public class EncryptedFileHandle extends FileHandle {
    final EncryptingFileResolver resolver;
    final int key;
    final StreamCipher cipher;
    protected final FileHandle delegate;

    public EncryptedFileHandle(EncryptingFileResolver resolver, FileHandle delegate, StreamCipher cipher, int key) {
        super();
        this.resolver = resolver;
        this.cipher = cipher;
        this.key = key;
        // Unwrapping a handle that is already encrypted keeps a single layer of decryption however
        // handles are chained.
        this.delegate = delegate instanceof EncryptedFileHandle
            ? ((EncryptedFileHandle) delegate).delegate
            : delegate;
        // type() is overridden to answer from the delegate, so the inherited field is not
        // consulted there.
        type = null;
    }

    public FileHandle child(String s) {
        return resolver.resolve(delegate.child(s).path());
    }

    public FileHandle sibling(String s) {
        return resolver.resolve(delegate.sibling(s).path());
    }

    public FileHandle parent() {
        return resolver.resolve(delegate.parent().path());
    }

    public InputStream read() {
        // A null cipher, which the resolver passes for extensions without one, yields the plain
        // stream; FileHandle's own readers such as readString build on read(), so their bytes are
        // decrypted too.
        return cipher == null
            ? delegate.read()
            : new DecryptingInputStream(delegate.read(), cipher, key);
    }

    public File file() {
        // Any caller that needs a java.io.File fails on these handles; contents must be read
        // through read().
        throw new UnsupportedOperationException("file() operation is not supported");
    }

    public String path() {
        return delegate.path();
    }

    public String name() {
        return delegate.name();
    }

    public String extension() {
        return delegate.extension();
    }

    public String nameWithoutExtension() {
        return delegate.nameWithoutExtension();
    }

    public String pathWithoutExtension() {
        return delegate.pathWithoutExtension();
    }

    public Files.FileType type() {
        return delegate.type();
    }

    public boolean exists() {
        return delegate.exists();
    }

    public long length() {
        return delegate.length();
    }

    public boolean equals (Object obj) {
        return delegate.equals(obj);
    }

    public int hashCode () {
        return delegate.hashCode();
    }

    public String toString() {
        return delegate.toString();
    }


}
