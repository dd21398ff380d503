/*
 * Encodes bytes bit by bit. A small buffer collects 8 bits per byte and gives up 6 bits per output
 * character. Leftover bits are flushed zero-padded at the end, and padding to a multiple of 4
 * characters is added only when paddingChar is set.
 */
package unnamed;

/**
 * A base-64 encoding: its alphabet and its padding character, null for no padding.
 */
public final class Base64Encoding {
    public final CharAlphabet alphabet;
    public final Character paddingChar;

    public Base64Encoding(CharAlphabet alphabet, Character paddingChar) {
        this.alphabet = alphabet;
        this.paddingChar = paddingChar;
    }

    /**
     * Encodes every 6 bits as one alphabet character and pads the result to a multiple of 4
     * characters when a padding character is set; for example {1, 2} gives "AQI=" with the
     * standard alphabet and "=" padding, "AQI" without padding.
     */
    public final String encode(byte[] bytes) {
        // The capacity is the padded output length. For 2 bytes it is (2 + 2) / 3 * 4 = 4.
        StringBuilder builder = new StringBuilder((bytes.length + 2) / 3 * 4);
        int buffer = 0;
        int bits = 0;
        for (byte b : bytes) {
            // & 0xff stops negative bytes from sign-extending into the buffer.
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 6) {
                bits -= 6;
                builder.append(this.alphabet.chars[(buffer >> bits) & 63]);
            }
            // Keeps only the unused low bits. Fewer than 6 remain, so the buffer stays under 14
            // bits after the next shift and cannot overflow.
            buffer &= (1 << bits) - 1;
        }
        if (bits > 0) {
            // The remaining bits are moved to the top of a 6-bit group. With 4 bits left, the
            // shift is 2.
            builder.append(this.alphabet.chars[(buffer << (6 - bits)) & 63]);
        }
        if (this.paddingChar != null) {
            while (builder.length() % 4 != 0) {
                builder.append(this.paddingChar.charValue());
            }
        }
        return builder.toString();
    }
}
