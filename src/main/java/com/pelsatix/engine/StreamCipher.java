/*
 * Transforms count bytes between arrays using their stream offset and an int key.
 */
package com.pelsatix.engine;

public interface StreamCipher {
    void transform(byte[] bytes, int input_position, byte[] output, int output_position, int count, long stream_position, int key);
}
