package com.pelsatix.engine;

import com.badlogic.gdx.c.a;
import com.badlogic.gdx.f;

import java.io.File;
import java.io.InputStream;

/* Decorates file handle with decrypting input stream  */
public class EncryptedFileHandle extends a {
    final EncryptingFileResolver resolver;
    final int key;
    final StreamCipher cipher;
    protected final a delegate;

    public EncryptedFileHandle(EncryptingFileResolver resolver, a delegate, StreamCipher cipher, int key) {
        super();
        this.resolver = resolver;
        this.cipher = cipher;
        this.key = key;
        // Unwraps a wrapped delegate so that decryption is applied only once.
        this.delegate = delegate instanceof EncryptedFileHandle
            ? ((EncryptedFileHandle) delegate).delegate
            : delegate;
        b = null;
    }

    /**
     * Derived handles go back through the resolver so they get their own cipher and seed.
     */
    public a a(String s) {
        return resolver.a(delegate.a(s).f());
    }

    public a b(String s) {
        return resolver.a(delegate.b(s).f());
    }

    public a a() {
        return resolver.a(delegate.a().f());
    }

    /**
     * With no cipher the delegate's stream is returned as is.
     */
    public InputStream b() {
        return cipher == null
            ? delegate.b()
            : new DecryptingInputStream(delegate.b(), cipher, key);
    }

    /**
     * No java.io.File is offered, since reading it directly would skip decryption.
     */
    public File e() {
        throw new UnsupportedOperationException("file() operation is not supported");
    }

    public String f() {
        return delegate.f();
    }

    public String g() {
        return delegate.g();
    }

    public String h() {
        return delegate.h();
    }

    public String i() {
        return delegate.i();
    }

    public String j() {
        return delegate.j();
    }

    public f k() {
        return delegate.k();
    }

    public boolean c() {
        return delegate.c();
    }

    public long d() {
        return delegate.d();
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
