/*
 * Encodes bytes into a Base64 form whose last two digits are '-' and '~', and decodes that form
 * back. The static block fills encodeTable with the 64 digits, and fills decodeTable, indexed by
 * ASCII code, with each digit's value. encode packs every 3 bytes into 4 six-bit digits; decode
 * checks the length and the characters, strips the padding and reverses the packing.
 */
package com.pelsatix.engine;

/**
 * A Base64 variant that pads with '_' instead of '=', so its output is not standard Base64.
 */
public class Base64 {

    private static char encodeTable[];

    /**
     * Indexed by char codes 0 to 127; decode rejects larger chars before it indexes.
     */
    private static byte decodeTable[];

    static {
        // Populate encode table
        encodeTable = new char[64];
        int index = 0;

        for (char c = 'A'; c <= 'Z'; c++) {
            encodeTable[index++] = c;
        } // 0-25
        for (char c = 'a'; c <= 'z'; c++) {
            encodeTable[index++] = c;
        } // 26-51
        for (char c = '0'; c <= '9'; c++) {
            encodeTable[index++] = c;
        } // 52-61
        // '-' and '~' take the places of '+' and '/'
        encodeTable[index++] = '-';
        encodeTable[index++] = '~';

        // Populate decode table
        decodeTable = new byte[128];
        // -1 marks characters outside the alphabet; decode rejects them.
        for (int i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = -1;
        }
        for (byte i = 0; i < 64; i++) {
            // Indexing by char works because every digit is ASCII and below 128.
            decodeTable[encodeTable[i]] = i;
        }
    }

    /**
     * Encodes from offset 0.
     */
    public static char[] encode(byte[] binaryData, int length) {
        return encode(binaryData, 0, length);
    }

    public static char[] encode(byte[] binaryData, int offset, int numberOfBytes) {
        // The count of real characters. For example, 1 byte gives 2, 2 bytes give 3, and 3 bytes
        // give 4. The rest of each group of 4 is '_'.
        int encodedLength = (numberOfBytes * 4 + 2) / 3;
        // The output is always whole groups of 4: 1 to 3 bytes give 4 chars, and 4 bytes give 8.
        char[] encoded = new char[4 * ((numberOfBytes + 2) / 3)];

        int ene = offset + numberOfBytes; // point at which the encoding work ends
        // In the last group, output positions at or beyond ee get '_' instead of a digit.
        int ee = encodedLength; // point at which padding occurs

        // Moves 3 input bytes and 4 output chars per step; offset shifts only where input starts,
        // and output always starts at index 0.
        for (int i = offset, j = 0; i < ene; i += 3, j += 4) {
            int sixbit;

            // Masking with 0xff turns the signed byte into 0 to 255, so the shifts below bring in
            // no sign bits.
            int b0 = binaryData[i] & 0xff;

            // Missing trailing bytes count as 0; their characters become padding.
            int b1 = (i + 1) < ene ? binaryData[i + 1] & 0xff : 0;

            int b2 = (i + 2) < ene ? binaryData[i + 2] & 0xff : 0;

            // Loop through the 3 bytes in groups of 6 bits
            sixbit = b0 >>> 2; // Process the first 6 MSB
            encoded[j] = encodeTable[sixbit];

            sixbit = ((b0 & 0x3) << 4) | // Process the 2 LSB
                    (b1 >>> 4); // and the 4 MSB
            encoded[j + 1] = encodeTable[sixbit];

            sixbit = ((b1 & 0xf) << 2) | // Process the 4 LSB
                    (b2 >>> 6); // and the 2 MSB
            // For one input byte ee is 2, so positions 2 and 3 become '_'; for two bytes ee is 3,
            // so only position 3 does.
            encoded[j + 2] = (j + 2) < ee ? encodeTable[sixbit] : '_';

            sixbit = (b2 & 0x3f); // Process the last 6 LSB
            encoded[j + 3] = (j + 3) < ee ? encodeTable[sixbit] : '_';
        }

        return encoded;
    }

    /**
     * Every decode overload ends in the three-argument one, so strings and char arrays follow the
     * same length and character rules.
     */
    public static byte[] decode(String encodedData) {
        return decode(encodedData.toCharArray());
    }

    public static byte[] decode(char[] encodedData) {
        return decode(encodedData, 0, encodedData.length);
    }

    public static byte[] decode(char[] encodedData, int offset, int length) {
        byte decoded[];
        int ene; // Points at the end of the encoded data

        // The length check runs before the padding is stripped, so the input must keep its '_'
        // padding.
        if (length % 4 != 0) {
            throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
        } // Throw away any padding and calculate the exact number of bytes
        // Strips trailing '_'. For example, 8 chars ending in "__" leave 6.
        for (; length > 0 && encodedData[offset + length - 1] == '_'; length--);

        // The remaining chars times 3/4, rounded down: 6 give 4 bytes, 7 give 5, and 8 give 6.
        decoded = new byte[3 * length / 4]; // Set length
        ene = offset + length;

        // Reads 4 chars per step; a final group with 3 real chars yields 2 bytes, and one with 2
        // real chars yields 1.
        for (int i = offset, j = 0; i < ene; i += 4, j += 3) {
            byte e0, e1, e2, e3;

            char k0 = encodedData[i];

            char k1 = encodedData[i + 1];

            // Absent characters act as 'A', whose value is 0, to fill the last group.
            char k2 = 'A', k3 = 'A';

            if ((i + 2) < ene) {
                k2 = encodedData[i + 2];
            } // This character doesn't have to be part of the input.

            if ((i + 3) < ene) {
                k3 = encodedData[i + 3];

            } // This character doesn't have to be part of the input.

            // Convert the characters back to their corresponding numerical
            // value.
            if (k0 > 127 || k1 > 127 || k2 > 127 || k3 > 127) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            } // Decode the characters via the lookup table
            // The range check above must come first, because decodeTable has only 128 entries.
            e0 = decodeTable[k0];
            e1 = decodeTable[k1];
            e2 = decodeTable[k2];
            e3 = decodeTable[k3];
            if (e0 < 0 || e1 < 0 || e2 < 0 || e3 < 0) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            } // Merge the numerical values to the 3 bytes they encode.
            int b0, b1, b2;

            // e0 to e3 are each 0 to 63; for example, T, W, F and u give 19, 22, 5 and 46, which
            // rebuild the bytes 77, 97 and 110.
            b0 = (e0 << 2) | (e1 >>> 4); // The 6 e0 bits, and the 2 MSB of
            // e1
            b1 = ((e1 & 0xf) << 4) | (e2 >>> 2); // The 4 LSB of e1 and
            // 4 MSB of e2
            b2 = ((e2 & 0x3) << 6) | e3; // The 2 LSB from e2 and the
            // e3 bits

            decoded[j] = (byte) b0;
            // Bytes beyond decoded.length come from pad positions and are dropped.
            if ((j + 1) < decoded.length) {
                decoded[j + 1] = (byte) b1;
            }
            if ((j + 2) < decoded.length) {
                decoded[j + 2] = (byte) b2;
            }

        }
        return decoded;
    }
}
