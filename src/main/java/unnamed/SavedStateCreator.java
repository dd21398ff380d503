/*
 * Both createFromParcel forms build the state from the parcel; the form without a loader passes
 * null. newArray returns an array of nulls of the requested length, which the parcel reader fills
 * in afterwards.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads TextInputSavedState instances back from parcels; kind names the state class.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<TextInputSavedState> {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final TextInputSavedState createFromParcel(Parcel parcel, ClassLoader loader) {
        return new TextInputSavedState(parcel, loader);
    }

    @Override
    public final TextInputSavedState createFromParcel(Parcel parcel) {
        return new TextInputSavedState(parcel, null);
    }

    @Override
    public final TextInputSavedState[] newArray(int size) {
        return new TextInputSavedState[size];
    }
}
