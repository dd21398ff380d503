/*
 * Represents a file path as raw bytes and computes on it without touching the disk, treating both
 * '/' and '\' as separators and recognizing volume-letter prefixes such as "C:". getComponents
 * splits what follows the root; getParent trims the last segment but keeps roots and volume
 * prefixes. relativize walks the common component prefix and writes ".." steps plus the remaining
 * components; resolve parses a string and joins it through PathConstants. Equality, hashing and
 * ordering all go by the bytes, so paths differing only in separator style are distinct.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;

public final class FilePath implements Comparable {
    public static final String SEPARATOR;
    public final ByteSequence path;

    static {
        String separator = File.separator;
        // Calling getClass throws NullPointerException if the value is null.
        separator.getClass();
        SEPARATOR = separator;
    }

    public FilePath(ByteSequence path) {
        path.getClass();
        this.path = path;
    }

    public final ArrayList getComponents() {
        ArrayList components = new ArrayList();
        // -1 means no root, so splitting starts at byte 0.
        int rootEnd = PathConstants.rootLength(this);

        if (rootEnd == -1) {
            rootEnd = 0;
        } else if (rootEnd < this.path.size() && this.path.getByte(rootEnd) == (byte) 92) {
            rootEnd++;
        }

        int current = rootEnd;
        int pathSize = this.path.size();

        for (int i = rootEnd; i < pathSize; i++) {
            // Both '/' (47) and '\' split, and doubled separators give empty components; for
            // example, "a//b" gives "a", "", "b".
            if (this.path.getByte(i) == (byte) 47 || this.path.getByte(i) == (byte) 92) {
                components.add(this.path.substring(current, i));
                current = i + 1;
            }
        }

        // The last segment is added only if non-empty, so "a/b/" gives "a", "b".
        if (current < this.path.size()) {
            components.add(this.path.substring(current, this.path.size()));
        }

        return components;
    }

    public final FilePath getParent() {
        ByteSequence dotDot = PathConstants.DOT_DOT;
        // Returns null for ".", "/", "\" alone, or a path ending in a ".." segment, since going up
        // from these cannot be expressed by trimming bytes.
        if (BitmapUtils.areEqual(this.path, PathConstants.DOT) ||
            BitmapUtils.areEqual(this.path, PathConstants.SLASH) ||
            BitmapUtils.areEqual(this.path, PathConstants.BACKSLASH) ||
            (this.path.rangeEquals(this.path.size() - dotDot.data.length, dotDot, dotDot.data.length) &&
                (this.path.size() == 2 ||
                    this.path.rangeEquals(this.path.size() - 3, PathConstants.SLASH, 1) ||
                    this.path.rangeEquals(this.path.size() - 3, PathConstants.BACKSLASH, 1)))) {
            return null;
        }

        // A '/' is looked for first; '\' is searched only when no slash exists.
        int lastSlash = ByteSequence.indexOfSeparator(this.path, PathConstants.SLASH);
        if (lastSlash == -1) {
            lastSlash = ByteSequence.indexOfSeparator(this.path, PathConstants.BACKSLASH);
        }

        // For a volume path such as "C:\x", the parent is the first three bytes "C:\"; "C:\"
        // itself has no parent.
        if (lastSlash == 2 && getVolumeLetter() != null) {
            return this.path.size() == 3 ? null : new FilePath(ByteSequence.subpath(this.path, 0, 3, 1));
        }

        // A path starting with a backslash whose found separator is its second byte has no parent.
        if (lastSlash == 1 && this.path.rangeEquals(0, PathConstants.BACKSLASH, PathConstants.BACKSLASH.size())) {
            return null;
        }

        // For example, "C:foo" has parent "C:", while "C:" alone has none.
        if (lastSlash == -1 && getVolumeLetter() != null) {
            return this.path.size() == 2 ? null : new FilePath(ByteSequence.subpath(this.path, 0, 2, 1));
        }

        // No separator gives "."; a separator at 0 keeps the single root byte; otherwise the
        // prefix before the separator is kept, as "a/b/c" gives "a/b".
        return lastSlash == -1
            ? new FilePath(PathConstants.DOT)
            : lastSlash == 0
                ? new FilePath(ByteSequence.subpath(this.path, 0, 1, 1))
                : new FilePath(ByteSequence.subpath(this.path, 0, lastSlash, 1));
    }

    public final FilePath relativize(FilePath other) {
        other.getClass();
        ByteSequence otherPath = other.path;
        int rootLength1 = PathConstants.rootLength(this);
        FilePath thisRoot = rootLength1 == -1 ? null : new FilePath(this.path.substring(0, rootLength1));
        int rootLength2 = PathConstants.rootLength(other);
        FilePath otherRoot = rootLength2 == -1 ? null : new FilePath(otherPath.substring(0, rootLength2));

        // Both roots are null for relative paths; an absolute and a relative path, or two
        // different roots, throw.
        if (!BitmapUtils.areEqual(thisRoot, otherRoot)) {
            throw new IllegalArgumentException(
                ("Paths of different roots cannot be relative to each other: " + this + " and " + other)
                .toString()
            );
        }

        ArrayList thisComponents = getComponents();
        ArrayList otherComponents = other.getComponents();
        int minSize = Math.min(thisComponents.size(), otherComponents.size());
        int matchingPrefix = 0;

        while (matchingPrefix < minSize &&
               BitmapUtils.areEqual(thisComponents.get(matchingPrefix), otherComponents.get(matchingPrefix))) {
            matchingPrefix++;
        }

        // Equal component prefixes and equal byte size mean the same path, so the result is ".".
        if (matchingPrefix == minSize && this.path.size() == otherPath.size()) {
            return PathFactory.fromString(".");
        }

        // A ".." in the unmatched part of other cannot be reversed, because the name it leaves is
        // unknown.
        if (otherComponents.subList(matchingPrefix, otherComponents.size()).indexOf(PathConstants.DOT_DOT) != -1) {
            throw new IllegalArgumentException(
                ("Impossible relative path to resolve: " + this + " and " + other).toString()
            );
        }

        DataBuffer buffer = new DataBuffer();
        // The separator is taken from other, else from this, else the platform default.
        ByteSequence separator = PathConstants.findSeparator(other);

        if (separator == null) {
            separator = PathConstants.findSeparator(this);
            if (separator == null) {
                separator = PathConstants.toByteString(SEPARATOR);
            }
        }

        int componentsSize = otherComponents.size();
        // For this "a/b/c" and other "a/d", one shared component leaves one ".." step, then "b"
        // and "c", so the buffer holds "../b/c/" before build.
        for (int i = matchingPrefix; i < componentsSize; i++) {
            buffer.write(PathConstants.DOT_DOT);
            buffer.write(separator);
        }

        int thisSize = thisComponents.size();
        for (int i = matchingPrefix; i < thisSize; i++) {
            buffer.write((ByteSequence) thisComponents.get(i));
            buffer.write(separator);
        }

        return PathConstants.build(buffer, false);
    }

    @Override
    public final int compareTo(Object other) {
        other.getClass();
        return this.path.compareTo(((FilePath) other).path);
    }

    public final FilePath resolve(String other) {
        other.getClass();
        DataBuffer buffer = new DataBuffer();
        buffer.writeUtf8(other);
        return PathConstants.resolve(this, PathConstants.build(buffer, false), false);
    }

    public final Character getVolumeLetter() {
        // Byte 58 is ':'; a volume letter needs at least two bytes, with ':' second.
        if (ByteSequence.compare(this.path, PathConstants.SLASH) != -1 || this.path.size() < 2 || this.path.getByte(1) != (byte) 58) {
            return null;
        }
        char letter = (char) this.path.getByte(0);
        // '{' follows 'z' and '[' follows 'Z', so only ASCII letters a–z and A–Z are returned.
        return (('a' > letter || letter >= '{') && ('A' > letter || letter >= '[')) ? null : letter;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof FilePath && BitmapUtils.areEqual(((FilePath) other).path, this.path);
    }

    @Override
    public final int hashCode() {
        return this.path.hashCode();
    }

    public final File toFile() {
        // The bytes are decoded as UTF-8.
        return new File(this.path.utf8());
    }

    @Override
    public final String toString() {
        return this.path.utf8();
    }
}
