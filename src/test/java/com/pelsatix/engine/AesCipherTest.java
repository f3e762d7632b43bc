/*
 * Round-trips a JSON text with a non-ASCII name through AesCipher, also with a second instance
 * built from the same key string. It then checks that a single changed character makes decrypt
 * throw CipherException rather than return text.
 */
package com.pelsatix.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class AesCipherTest {
    @Test
    public void decryptsWhatItEncryptedAndRejectsATamperedText() throws CipherException {
        AesCipher cipher = new AesCipher("0123456789abcdefFEDCBA9876543210");
        String plain = "{\"userName\":\"Jürgen\",\"scores\":[1,2,3]}";
        String sealed = cipher.encrypt(plain);
        // Two encryptions of one plain text must differ, so equality of sealed strings cannot
        // reveal equal saves.
        assertNotEquals("the random first block changes each text", sealed, cipher.encrypt(plain));
        assertEquals(plain, cipher.decrypt(sealed));
        assertEquals(plain, new AesCipher("0123456789abcdefFEDCBA9876543210").decrypt(cipher.encrypt(plain)));

        char[] tampered = sealed.toCharArray();
        // Swaps character 20 between 'A' and 'B', so it always differs from the original.
        tampered[20] = tampered[20] == 'A' ? 'B' : 'A';
        try {
            cipher.decrypt(new String(tampered));
            fail("tampered text accepted");
        } catch (CipherException expected) {
        }
    }
}
