/*
 * Stores a name and the alphabet, copied into a char array indexed by digit value.
 */
package unnamed;

/**
 * The 64 characters of a base-64 alphabet, in value order.
 */
public final class CharAlphabet {
    public final String name;
    public final char[] chars;

    public CharAlphabet(String name, String chars) {
        this.name = name;
        this.chars = chars.toCharArray();
    }
}
