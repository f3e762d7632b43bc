/*
 * Unchecked exception the logger receives for missing or unformattable translation keys.
 */
package com.pelsatix.engine;

class MissingKeyException extends RuntimeException {
    public MissingKeyException(String message) {
        super(message);
    }
}
