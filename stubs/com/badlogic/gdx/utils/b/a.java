// Stand-in for libGDX's compression CRC (obfuscated name utils.b.a): standard CRC-32.
package com.badlogic.gdx.utils.b;

import java.util.zip.CRC32;

public class a {
    private final CRC32 crc = new CRC32();

    /** Init */
    public void a() {
        crc.reset();
    }

    /** Update */
    public void a(byte[] data) {
        crc.update(data);
    }

    /** Update */
    public void a(byte[] data, int offset, int size) {
        crc.update(data, offset, size);
    }

    /** GetDigest */
    public int b() {
        return (int) crc.getValue();
    }
}
