// Part of the Firebase Firestore stand-in (in-memory, for running the app without the Firebase
// backend): the values a document holds, their field paths, equality and order.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Values are kept as Firestore returns them: whole numbers as Long, other numbers as Double,
 * dates as Timestamp, maps and lists as new LinkedHashMap and ArrayList. Stored maps are never
 * changed in place; a write makes new ones.
 */
final class Values {
    /** What lookup gives for a field the document does not have. */
    static final Object MISSING = new Object();

    private Values() {
    }

    /** A normalized copy of value; throws IllegalArgumentException for a type Firestore cannot store. */
    static Object normalize(Object value) {
        // Firestore also stores custom objects through their getters, GeoPoint, Blob,
        // DocumentReference and FieldValue sentinels such as serverTimestamp(). Each of those
        // falls through to the exception below.
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double || value instanceof Timestamp) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof Map) {
            return document(value);
        }
        // Lists inside lists are accepted here, though Firestore refuses to store an array
        // directly inside another array.
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(normalize(element));
            }
            return list;
        }
        throw new IllegalArgumentException("Unsupported value type for this Firestore stand-in: " + value.getClass().getName());
    }

    /** data, which must be a map with String keys, normalized. */
    static Map<String, Object> document(Object data) {
        if (!(data instanceof Map)) {
            throw new IllegalArgumentException("Document data must be a Map, not " + (data == null ? "null" : data.getClass().getName()));
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
            if (!(entry.getKey() instanceof String)) {
                throw new IllegalArgumentException("Field names must be Strings: " + entry.getKey());
            }
            map.put((String) entry.getKey(), normalize(entry.getValue()));
        }
        return map;
    }

    static Map<String, Object> copy(Map<String, Object> data) {
        return document(data);
    }

    /** The value at a field path such as "a" or "a.b", or MISSING. */
    static Object lookup(Map<String, Object> data, String fieldPath) {
        Object value = data;
        for (String name : fieldPath.split("\\.")) {
            if (!(value instanceof Map) || !((Map<?, ?>) value).containsKey(name)) {
                return MISSING;
            }
            value = ((Map<?, ?>) value).get(name);
        }
        return value;
    }

    /** Sets the field path in data, making or replacing the maps on the way. */
    @SuppressWarnings("unchecked")
    static void put(Map<String, Object> data, String fieldPath, Object value) {
        String[] names = fieldPath.split("\\.");
        Map<String, Object> map = data;
        for (int i = 0; i < names.length - 1; i++) {
            Object next = map.get(names[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                map.put(names[i], next);
            }
            map = (Map<String, Object>) next;
        }
        map.put(names[names.length - 1], value);
    }

    /** Merges source into target: maps in both are merged, anything else is replaced. */
    @SuppressWarnings("unchecked")
    static void merge(Map<String, Object> target, Map<String, Object> source) {
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            Object old = target.get(entry.getKey());
            if (old instanceof Map && entry.getValue() instanceof Map) {
                merge((Map<String, Object>) old, (Map<String, Object>) entry.getValue());
            } else {
                target.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /** Equality as in queries: numbers by numeric value, so 1 equals 1.0. */
    static boolean equal(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Firestore's order: null, booleans, numbers, timestamps, strings, lists, maps. Lists and maps
     * are not ordered among themselves here.
     */
    static int compare(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) {
            return rank;
        }
        if (a instanceof Boolean) {
            return ((Boolean) a).compareTo((Boolean) b);
        }
        if (a instanceof Long && b instanceof Long) {
            return ((Long) a).compareTo((Long) b);
        }
        if (a instanceof Number) {
            // Double.compare puts NaN above every other number, whereas Firestore orders NaN below
            // all of them.
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Timestamp) {
            return ((Timestamp) a).compareTo((Timestamp) b);
        }
        if (a instanceof String) {
            // This compares UTF-16 code units, whereas Firestore orders strings by their UTF-8
            // bytes. The two disagree only when a character above U+FFFF meets one from U+E000 to
            // U+FFFF.
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        } else if (value instanceof Boolean) {
            return 1;
        } else if (value instanceof Number) {
            return 2;
        } else if (value instanceof Timestamp) {
            return 3;
        } else if (value instanceof String) {
            return 4;
        } else if (value instanceof List) {
            return 5;
        }
        return 6;
    }
}
