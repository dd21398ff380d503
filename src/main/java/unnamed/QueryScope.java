/*
 * Enum of query scopes with their wire numbers; UNRECOGNIZED stands for numbers this enum does not
 * list.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum QueryScope implements Internal.EnumLite {
    QUERY_SCOPE_UNSPECIFIED(0),
    COLLECTION(1),
    COLLECTION_GROUP(2),
    UNRECOGNIZED(-1);
    
    public final int number;

    private QueryScope(int i) {
        this.number = i;
    }

    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        // UNRECOGNIZED has no number, so asking for one fails; 0 is returned only if fail returns.
        ErrorHelper.fail("Can't get the number of an unknown enum value.");
        return 0;
    }
}
