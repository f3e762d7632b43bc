// Stand-in for libGDX's compression CRC: standard CRC-32.
package com.badlogic.gdx.utils.compression;

import java.util.zip.CRC32;

public class CRC {
    private final CRC32 crc = new CRC32();

    public void Init() {
        crc.reset();
    }

    public void Update(byte[] data) {
        crc.update(data);
    }

    public void Update(byte[] data, int offset, int size) {
        crc.update(data, offset, size);
    }

    public int GetDigest() {
        return (int) crc.getValue();
    }
}
