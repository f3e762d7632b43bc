/*
 * Decrypts a source stream as it is read by applying the cipher in place to each chunk. It passes
 * the offset of the chunk's first byte, so the keystream lines up with byte positions whatever the
 * chunk sizes. position advances with every byte read or skipped and returns to 0 on reset.
 */
package com.pelsatix.engine;

import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream that decrypts the bytes of the source stream with a stream cipher
 */
class DecryptingInputStream extends InputStream {
    private final InputStream source;
    private final StreamCipher cipher;
    private long position;
    private byte[] singleByte = new byte[1];
    private final int key;

    DecryptingInputStream(InputStream source, StreamCipher cipher, int key) {
        this.source = source;
        this.cipher = cipher;
        this.key = key;
    }

    public int read() throws IOException {
        int value = source.read();
        if (value >= 0) {
            singleByte[0] = (byte) value;
            cipher.transform(singleByte, 0, singleByte, 0, 1, position, key);

            ++position;
            // Masking keeps the result in 0..255, so a decrypted 0xFF byte is not mistaken for -1,
            // the end of the stream.
            value = singleByte[0] & 0xFF;
        }

        return value;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        int value = source.read(b, off, len);
        // End of stream (-1) and empty reads transform nothing and leave position unchanged.
        if (value > 0) {
            cipher.transform(b, off, b, off, value, position, key);

            position += value;
        }
        return value;
    }

    public int read(byte[] b) throws IOException {
        return this.read(b, 0, b.length);
    }

    public synchronized void reset() throws IOException {
        // Setting position to 0 assumes the source's reset returns it to its very first byte.
        this.position = 0;
        source.reset();
    }

    public void mark(int readlimit) {
        throw new RuntimeException("mark() operation is not supported");
    }

    public boolean markSupported() {
        return false;
    }

    public long skip(long n) throws IOException {
        long skipped = source.skip(n);
        // Skipped bytes still count toward position, so bytes after a skip decrypt with their true
        // offsets.
        position += skipped;
        return skipped;
    }

    public int available() throws IOException {
        return source.available();
    }

    public void close() throws IOException {
        source.close();
    }
}
