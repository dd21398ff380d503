/*
 * Parses byte-level paths in either slash style: rootLength and findSeparator inspect an existing
 * FilePath, build turns raw bytes into a cleaned FilePath, and resolve joins two paths and hands
 * the joined bytes to build. build first splits off a root (leading separators, a UNC double
 * backslash or a drive prefix), then walks the components, and finally writes the root followed by
 * the components joined with one separator. The shared constants are UTF-8 byte forms compared
 * against components with equals.
 */
package unnamed;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Separators and parsing steps shared by FilePath.
 */
public final class PathConstants {
    public static final ByteSequence DOT_DOT = toByteString("..");
    public static final ByteSequence DOT = toByteString(".");
    public static final ByteSequence SLASH = toByteString("/");
    public static final ByteSequence BACKSLASH = toByteString("\\");

    private PathConstants() {
    }

    public static ByteSequence toByteString(String string) {
        return new ByteSequence(string.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Length of the path's root, or -1 for a relative path: 1 for "/" or a single "\", the whole
     * "\\host" prefix of a UNC path, and 3 for a drive root such as "C:\".
     */
    public static int rootLength(FilePath filePath) {
        ByteSequence bytes = filePath.path;
        if (bytes.size() == 0) {
            return -1;
        }
        if (bytes.getByte(0) == '/') {
            return 1;
        }
        if (bytes.getByte(0) == '\\') {
            // A UNC root runs up to the backslash after the host: for "\\srv\share" that is index
            // 5; a bare "\\" of size 2 falls through and returns 1.
            if (bytes.size() > 2 && bytes.getByte(1) == '\\') {
                for (int i = 2; i < bytes.size(); i++) {
                    if (bytes.getByte(i) == '\\') {
                        return i;
                    }
                }
                return bytes.size();
            }
            return 1;
        }
        // A drive root needs the backslash: "C:\x" gives 3, while "C:" or "C:/x" are treated as
        // relative and give -1.
        if (bytes.size() > 2 && bytes.getByte(1) == ':' && bytes.getByte(2) == '\\') {
            char letter = (char) bytes.getByte(0);
            if (('a' <= letter && letter <= 'z') || ('A' <= letter && letter <= 'Z')) {
                return 3;
            }
        }
        return -1;
    }

    /**
     * The separator the path uses: SLASH if it contains one, else BACKSLASH if it contains one,
     * else null.
     */
    public static ByteSequence findSeparator(FilePath filePath) {
        if (ByteSequence.compare(filePath.path, SLASH) != -1) {
            return SLASH;
        }
        if (ByteSequence.compare(filePath.path, BACKSLASH) != -1) {
            return BACKSLASH;
        }
        return null;
    }

    /**
     * Reads the whole buffer as a path. Runs of leading separators become one root separator (two
     * for a UNC "\\" root), a drive prefix such as "C:" or "C:\" is kept, and the components are
     * joined with the path's first separator after dropping "." and empty ones. A ".." just under
     * an absolute root is dropped; with normalize set, any other ".." also removes the component
     * before it. An empty result is ".".
     */
    public static FilePath build(DataBuffer buffer, boolean normalize) {
        byte[] bytes = buffer.readByteArray(buffer.size);
        List<byte[]> root = new ArrayList<>();
        ByteSequence slash = null;
        int pos = 0;
        // Any run of leading separators, mixed or not, collapses; the kind of the first one
        // decides the output separator, so "//a" gives "/a".
        while (pos < bytes.length && (bytes[pos] == '/' || bytes[pos] == '\\')) {
            if (slash == null) {
                slash = bytes[pos] == '/' ? SLASH : BACKSLASH;
            }
            pos++;
        }
        // UNC needs at least two leading separators with a backslash first, so "\\srv\x" keeps a
        // double root but "//srv" does not.
        boolean uncPath = pos >= 2 && slash == BACKSLASH;
        if (uncPath) {
            root.add(slash.data);
            root.add(slash.data);
        } else if (pos > 0) {
            root.add(slash.data);
        } else {
            int limit = indexOfSeparator(bytes, 0);
            if (limit == -1) {
                slash = toByteString(File.separator);
            } else {
                slash = bytes[limit] == '/' ? SLASH : BACKSLASH;
            }
            // A drive prefix is recognised only on input with no leading separator whose first
            // separator is a backslash: "C:\a" keeps "C:\" as root and "C:a\b" keeps "C:", and
            // either one makes the path count as absolute below.
            boolean volume = bytes.length >= 2 && bytes[1] == ':'
                && (('a' <= bytes[0] && bytes[0] <= 'z') || ('A' <= bytes[0] && bytes[0] <= 'Z'));
            if (volume && slash == BACKSLASH) {
                int prefix = limit == 2 ? 3 : 2;
                byte[] drive = new byte[prefix];
                System.arraycopy(bytes, 0, drive, 0, prefix);
                root.add(drive);
                pos = prefix;
            }
        }
        boolean absolute = !root.isEmpty();
        List<ByteSequence> parts = new ArrayList<>();
        while (pos < bytes.length) {
            int limit = indexOfSeparator(bytes, pos);
            int end = limit == -1 ? bytes.length : limit;
            byte[] partBytes = new byte[end - pos];
            System.arraycopy(bytes, pos, partBytes, 0, partBytes.length);
            ByteSequence part = new ByteSequence(partBytes);
            // Both separator kinds split components, but the output joins them with the single
            // chosen separator, so "a\b/c" becomes "a\b\c".
            pos = limit == -1 ? bytes.length : limit + 1;
            if (part.equals(DOT_DOT)) {
                if (absolute && parts.isEmpty()) {
                    continue;
                }
                // Without normalize every ".." stays; with it, a relative path keeps its leading
                // ".." runs, so "../../a" stays as it is, while "a/../b" becomes "b".
                if (!normalize || (!absolute && (parts.isEmpty() || parts.get(parts.size() - 1).equals(DOT_DOT)))) {
                    parts.add(part);
                } else if (!(uncPath && parts.size() == 1)) {
                    parts.remove(parts.size() - 1);
                }
            } else if (!part.equals(DOT) && part.size() != 0) {
                parts.add(part);
            }
        }
        DataBuffer result = new DataBuffer();
        for (byte[] rootPart : root) {
            result.write(new ByteSequence(rootPart));
        }
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                result.write(slash);
            }
            result.write(parts.get(i));
        }
        // A path that cancels out, such as "a/.." with normalize, comes back as "." rather than
        // empty.
        if (result.size == 0) {
            result.write(DOT);
        }
        return new FilePath(new ByteSequence(result.readByteArray(result.size)));
    }

    /**
     * child resolved against base. An absolute child, or one with a drive letter, is returned as it
     * is; otherwise the two are joined with base's separator (or child's, or the platform's) and
     * read as with build.
     */
    public static FilePath resolve(FilePath base, FilePath child, boolean normalize) {
        if (rootLength(child) != -1 || child.getVolumeLetter() != null) {
            return child;
        }
        ByteSequence slash = findSeparator(base);
        if (slash == null) {
            slash = findSeparator(child);
        }
        if (slash == null) {
            slash = toByteString(FilePath.SEPARATOR);
        }
        DataBuffer buffer = new DataBuffer();
        buffer.write(base.path);
        // An empty base adds no separator, so the child stays relative; base "a/b" with child
        // "../c" and normalize set gives "a/c".
        if (buffer.size > 0) {
            buffer.write(slash);
        }
        buffer.write(child.path);
        return build(buffer, normalize);
    }

    /**
     * Matches either separator kind, which is what lets build and its root detection accept
     * mixed-style input.
     */
    private static int indexOfSeparator(byte[] bytes, int from) {
        for (int i = from; i < bytes.length; i++) {
            if (bytes[i] == '/' || bytes[i] == '\\') {
                return i;
            }
        }
        return -1;
    }
}
