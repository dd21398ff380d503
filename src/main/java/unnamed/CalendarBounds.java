/*
 * Carries a date range, start and end in epoch milliseconds, through a Parcel so it can travel in
 * bundles and fragment arguments.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The range of dates a picker offers, from start to end in epoch milliseconds.
 */
public class CalendarBounds implements Parcelable {
    public static final Parcelable.Creator<CalendarBounds> CREATOR = new Parcelable.Creator<CalendarBounds>() {
        @Override
        public CalendarBounds createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the first readLong is start; this must
            // match the write order in writeToParcel.
            return new CalendarBounds(parcel.readLong(), parcel.readLong());
        }

        @Override
        public CalendarBounds[] newArray(int size) {
            return new CalendarBounds[size];
        }
    };
    public final long start;
    public final long end;

    public CalendarBounds(long start, long end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.start);
        parcel.writeLong(this.end);
    }
}
