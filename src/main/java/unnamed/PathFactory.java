/*
 * Parses strings into FilePath by writing them as UTF-8 into a buffer that PathConstants.build
 * reads.
 */
package unnamed;

/**
 * Builds paths from strings. Instances also tell whether a text was measured ahead of time; this
 * base knows only CharSequenceWrapper.
 */
public class PathFactory {
    public final int kind;

    public PathFactory(int kind) {
        this.kind = kind;
    }

    /**
     * kind plays no part here; only the runtime type of the argument matters.
     */
    public boolean isPrecomputed(CharSequence charSequence) {
        return charSequence instanceof CharSequenceWrapper;
    }

    /**
     * The path for a string, with "." and empty components dropped; for example "a//b/./c"
     * gives "a/b/c".
     */
    public static FilePath fromString(String path) {
        DataBuffer buffer = new DataBuffer();
        buffer.writeUtf8(path);
        // normalize is false, so ".." stays: "a/../b" is returned as "a/../b".
        return PathConstants.build(buffer, false);
    }
}
