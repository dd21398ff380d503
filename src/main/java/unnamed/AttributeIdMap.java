/*
 * Builds, once at class load, a static lookup table from int keys to int codes, filled by the
 * static block and read elsewhere with SparseIntArray.get. The keys are 0 and every integer from
 * 39 through 88, and the values are 1 through 51, each used exactly once, so the table is
 * one-to-one.
 */
package unnamed;

import android.util.SparseIntArray;

public abstract class AttributeIdMap {
    /**
     * get(key) returns 0 for a key that is not in the table. No stored value is 0, so a 0 result
     * means the key is unmapped. For example, get(63) gives 8, get(39) gives 28 and get(38) gives
     * 0.
     */
    public static final SparseIntArray attributeMap = new SparseIntArray();

    static {
        // Keys are appended out of order, so SparseIntArray.append falls back to a sorted insert
        // and the table still ends up ordered by key.
        attributeMap.append(63, 8);
        attributeMap.append(64, 9);
        attributeMap.append(66, 10);
        attributeMap.append(67, 11);
        attributeMap.append(73, 12);
        attributeMap.append(72, 13);
        attributeMap.append(45, 14);
        attributeMap.append(44, 15);
        attributeMap.append(42, 16);
        attributeMap.append(46, 2);
        attributeMap.append(48, 3);
        attributeMap.append(47, 4);
        attributeMap.append(81, 49);
        attributeMap.append(82, 50);
        attributeMap.append(52, 5);
        attributeMap.append(53, 6);
        attributeMap.append(54, 7);
        attributeMap.append(0, 1);
        attributeMap.append(68, 17);
        attributeMap.append(69, 18);
        attributeMap.append(51, 19);
        attributeMap.append(50, 20);
        attributeMap.append(85, 21);
        attributeMap.append(88, 22);
        attributeMap.append(86, 23);
        attributeMap.append(83, 24);
        attributeMap.append(87, 25);
        attributeMap.append(84, 26);
        attributeMap.append(59, 29);
        attributeMap.append(74, 30);
        attributeMap.append(49, 44);
        attributeMap.append(61, 45);
        attributeMap.append(76, 46);
        attributeMap.append(60, 47);
        attributeMap.append(75, 48);
        attributeMap.append(40, 27);
        attributeMap.append(39, 28);
        attributeMap.append(77, 31);
        attributeMap.append(55, 32);
        attributeMap.append(79, 33);
        attributeMap.append(78, 34);
        attributeMap.append(80, 35);
        attributeMap.append(57, 36);
        attributeMap.append(56, 37);
        attributeMap.append(58, 38);
        attributeMap.append(62, 39);
        attributeMap.append(71, 40);
        attributeMap.append(65, 41);
        attributeMap.append(43, 42);
        attributeMap.append(41, 43);
        attributeMap.append(70, 51);
    }
}
