/*
 * Routes the clicks of one extra destination block's buttons to MainActivity. Each button gets its
 * own instance, built with the block's letter and a mode. Modes 0 and 1 both end in a point for
 * that letter: mode 0 leaves a pending map tap, mode 1 calls setPoint with the current location.
 * Any mode other than 0 or 1 goes to toggleSection, not only mode 2.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.example.velox.MainActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Buttons of one extra destination block, for its letter: mode 0 marks the point by tapping the
 * map, mode 1 puts it at the current location, mode 2 (the header) opens or closes the block.
 */
public final class DestinationButtonListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String letter;
    public final int mode;

    public DestinationButtonListener(MainActivity mainActivity, String letter, int mode) {
        this.activity = mainActivity;
        this.letter = letter;
        this.mode = mode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every branch acts only through the activity's shared fields and methods; the listener
        // keeps nothing between clicks.
        MainActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                // Same flow as the A and B GPS buttons: remember the letter, hide the sheet and
                // let the next map tap place the point.
                activity.pendingPoint = this.letter;
                SheetDialog sheet = activity.sheetDialog;
                // With no sheet or no behavior, the letter is still marked pending and the toast
                // still appears.
                if (sheet != null) {
                    BottomSheetBehavior behavior = sheet.getBehavior();
                    if (behavior != null) {
                        // 5 is BottomSheetBehavior.STATE_HIDDEN.
                        behavior.setState(5);
                    }
                }
                // The duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, "\ud83d\udccd Toca el mapa para marcar el punto " + this.letter, 0).show();
                return;
            }
            case 1: {
                // Does nothing until a current location is known.
                LatLng location = activity.currentLocation;
                if (location != null) {
                    activity.setPoint(this.letter, location);
                }
                return;
            }
            default:
                activity.toggleSection(this.letter);
                return;
        }
    }
}
