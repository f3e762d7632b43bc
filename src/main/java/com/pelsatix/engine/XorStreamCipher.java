package com.pelsatix.engine;

/** Simple XOR cipher driven by a linear congruential sequence.
 * No function - just obfuscation. */
public final class XorStreamCipher implements StreamCipher {
    public void transform(byte[] src, int src_pos, byte[] tgt, int tgt_pos, int count, long stream, int key) {
        // Each byte's keystream depends only on its absolute position i and the key, so the same
        // call both encrypts and decrypts.
        for (int i = (int) stream; count-- > 0; ++i, ++src_pos, ++tgt_pos) {
            tgt[tgt_pos] = (byte)(src[src_pos] ^ ((1103515245 * i + key) >>> (i & 0xF)));
        }
    }
}
