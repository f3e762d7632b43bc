/*
 * Encrypts strings to text and back with AES in CBC mode, using a key and IV cut from one secret
 * string. encrypt puts a freshly randomized block before the UTF-8 bytes and a four-byte CRC of
 * those bytes after them, then encrypts all three in one pass. decrypt reverses this, discards the
 * leading block and rejects the result unless the CRC matches. The cipher, buffer, ivBuffer and
 * crcBytes are instance state reused by every call, so calls on one instance must not overlap.
 */
package com.pelsatix.engine;

import com.badlogic.gdx.utils.compression.CRC;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC encryption of strings with a random leading block and a checksum
 * that is verified on decryption
 */
public class AesCipher {
    final int crcLength;
    final int blockSize;
    final int ivLength;
    /**
     * Grows on demand and is reused across calls; only its first t bytes hold the result of the
     * latest call.
     */
    byte[] buffer;

    final CRC checksum;
    final byte[] crcBytes;

    final SecretKeySpec key;
    final IvParameterSpec iv;
    final byte[] ivBuffer;

    final Cipher cipher;
    final Charset charset;

    public AesCipher(String secretKey) {
        crcLength = 4;
        crcBytes = new byte[crcLength];
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (Throwable error) {
            throw new UnsupportedOperationException(error);
        }
        blockSize = cipher.getBlockSize();

        Charset keyCharset = Charset.forName("ISO-8859-1");
        // The first blockSize characters (16 for AES) become the key and the next 16 the IV, so
        // secretKey needs at least 32 characters or substring throws; ISO-8859-1 turns each
        // character into one byte, giving a 16-byte key.
        key = new SecretKeySpec(secretKey.substring(0, blockSize).getBytes(keyCharset), "AES");
        iv = new IvParameterSpec(secretKey.substring(blockSize, blockSize * 2).getBytes(keyCharset));

        ivLength = blockSize;
        ivBuffer = new byte[ivLength];

        charset = Charset.forName("UTF-8");
        checksum = new CRC();
    }

    protected void ensureCapacity(int minCapacity) {
        if (buffer != null && buffer.length >= minCapacity)
            return;

        // Allocates 1.5 times the request, so 46 becomes 69, which lets slightly longer later
        // inputs reuse the array; old contents are not kept.
        buffer = new byte[minCapacity + (minCapacity >> 1)];
    }

    public String encrypt(String data) {
        byte[] src = data.getBytes(charset);

        int srclen = src.length;
        // PKCS5 padding adds between 1 and blockSize bytes, so blockSize extra is enough: 10 data
        // bytes need 16+10+4=30, padded to 32, with 46 reserved.
        ensureCapacity(ivLength + srclen + crcLength + blockSize);

        //generate random leading block
        for(int i = 0; i < ivLength;++i)
            ivBuffer[i] = (byte)com.badlogic.gdx.math.MathUtils.random(Byte.MIN_VALUE, Byte.MAX_VALUE);

        //Generate and write CRC bytes
        checksum.Init();
        // The CRC covers only the data bytes, not the random block.
        checksum.Update(src);
        int crc = checksum.GetDigest();
        for (int i = 0; i < crcLength; ++i) {
            // Stores the digest low byte first; decrypt compares in the same order.
            crcBytes[i] = (byte) (crc & 0xFF);//>>> - unsigned shift, >> - signed
            crc = crc >>> 8;
        }

        //encrypt
        int t = 0;
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            // The IV is the same for every call, so the random first block, chained by CBC into
            // every later block, is what makes repeated encryptions of the same text differ.
            t = cipher.update(ivBuffer, 0, ivLength, buffer, t);
            // update may hold back a partial block, so each returned count is added to t to give
            // the next write offset.
            t = t + cipher.update(src, 0, srclen, buffer, t);
            t = t + cipher.doFinal(crcBytes, 0, crcLength, buffer, t);
        } catch (Throwable error) {
            throw new RuntimeException(error);
        }

        return new String(Base64.encode(buffer, t));
    }

    public String decrypt(String crypted) throws CipherException {
        byte[] src = Base64.decode(crypted);
        ensureCapacity(src.length);

        //decrypt
        int t = 0;
        int c;
        try {
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            // Decrypted output is never longer than the input, so ensureCapacity(src.length)
            // suffices; bad padding makes doFinal throw, which becomes a CipherException carrying
            // its message.
            t = cipher.doFinal(src, 0, src.length, buffer);
            // Length of the data left after removing the leading block and the CRC: 32 decrypted
            // bytes give 32-16-4=12.
            c = t - ivLength - crcLength;
        } catch (Throwable error) {
            throw new CipherException(this, error.getMessage());
        }
        // Too short to hold the random block and the checksum.
        if (c < 0) {
            throw new CipherException(this, "Too short");
        }

        checksum.Init();
        // Recomputes the CRC over the data bytes only, skipping the random block, to match how
        // encrypt computed it.
        checksum.Update(buffer, ivLength, c);
        int crc = checksum.GetDigest();

        //Retrieve and check validity of CRC bytes
        for (int i = 0; i < crcLength; ++i) {
            if (buffer[ivLength + c + i] != (byte) (crc & 0xFF)) {
                throw new CipherException(this, "CRC check fail");
            }
            crc = crc >>> 8;
        }

        return new String(buffer, ivLength, c, charset);
    }
}
