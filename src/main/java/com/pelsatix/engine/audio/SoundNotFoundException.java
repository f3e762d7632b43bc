/*
 * Unchecked exception whose constructor argument becomes the whole message text, not just a name.
 */
package com.pelsatix.engine.audio;

class SoundNotFoundException extends RuntimeException {
    public SoundNotFoundException(String name) {
        super(name);
    }
}
