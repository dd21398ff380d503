/*
 * Callback that looks up the "id" entry of a map and returns the boolean from BitmapUtils.areEqual
 * on it and expectedId; kind is stored, but both branches of the switch are the same, so it never
 * changes the result.
 */
package unnamed;

import java.util.Map;

public final class IdMatcher implements Callback
{
    public final int kind;
    public final String expectedId;

    public IdMatcher(String expectedId, int kind) {
        this.kind = kind;
        this.expectedId = expectedId;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        String expectedId = this.expectedId;
        final Map map = (Map) obj;
        boolean res;
        switch (kind) {
            case 0:
                // getClass() is called only so that a null obj fails here, before the lookup.
                map.getClass();
                res = BitmapUtils.areEqual(map.get("id"), expectedId);
                break;
            default:
                map.getClass();
                res = BitmapUtils.areEqual(map.get("id"), expectedId);
                break;
        }
        return res;
    }
}
