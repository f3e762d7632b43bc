/*
 * Checked error from AesCipher.decrypt that keeps the cipher which failed.
 */
package com.pelsatix.engine;

public class CipherException extends Exception {
    final AesCipher cipher;

    public CipherException(AesCipher cipher, String message) {
        super(message);
        this.cipher = cipher;
    }
}
