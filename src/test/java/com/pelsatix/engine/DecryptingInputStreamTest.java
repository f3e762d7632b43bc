/*
 * Encrypts random bytes with one transform and reads them back through DecryptingInputStream in
 * mixed chunk sizes. The stream must give the same bytes however the reads are split. A second
 * test checks that a skip the underlying buffer cuts short still leaves the following bytes
 * decrypted at the right stream position.
 */
package com.pelsatix.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Random;

import org.junit.Test;

public class DecryptingInputStreamTest {
    @Test
    public void chunkedReadsGiveTheBytesOfOneTransform() throws IOException {
        byte[] plain = new byte[4096];
        new Random(7).nextBytes(plain);
        // Same key form as the resolver: a fixed seed XOR-ed with the file name's hash.
        int key = -1189817034 ^ "ui.txt".hashCode();
        byte[] stored = new byte[plain.length];
        new XorStreamCipher().transform(plain, 0, stored, 0, plain.length, 0, key);

        DecryptingInputStream in = new DecryptingInputStream(new ByteArrayInputStream(stored), new XorStreamCipher(), key);
        byte[] read = new byte[plain.length];
        int pos = 0;
        // Cycles single-byte read() calls with array reads of 7, 64, 3 and 1000 bytes, so chunk
        // edges fall at odd offsets.
        int[] chunks = {1, 7, 1, 64, 3, 1000};
        for (int i = 0; pos < read.length; i++) {
            // The last chunk is clipped to what is left of the 4096 bytes.
            int size = Math.min(chunks[i % chunks.length], read.length - pos);
            if (size == 1) {
                int value = in.read();
                // read() must return an unsigned value, not a negative sign-extended byte.
                assertTrue(value >= 0 && value <= 255);
                read[pos++] = (byte) value;
            } else {
                // Advances by the count actually read, so a short array read is still handled.
                pos += in.read(read, pos, size);
            }
        }
        assertArrayEquals(plain, read);
        assertEquals(-1, in.read());
    }

    @Test
    public void aShortSkipKeepsTheFollowingBytesRight() throws IOException {
        byte[] plain = "0123456789abcdefghijklmnopqrstuvwxyz".getBytes();
        byte[] stored = plain.clone();
        new XorStreamCipher().transform(stored, 0, stored, 0, stored.length, 0, 42);

        // A 16-byte buffer means skip(20) after reading 10 bytes may skip fewer than 20.
        DecryptingInputStream in = new DecryptingInputStream(new BufferedInputStream(new ByteArrayInputStream(stored), 16), new XorStreamCipher(), 42);
        in.read(new byte[10]);
        long skipped = in.skip(20);
        // Uses the count skip returned, so the next byte must be plain[10 + skipped] whatever that
        // count is.
        assertEquals(plain[(int) (10 + skipped)], in.read());
    }
}
