/*
 * Click handler for one extra destination block, identified by its letter. It removes the block's
 * view and every per-letter entry kept on the activity, then reroutes.
 */
package unnamed;

import android.view.View;

import com.example.velox.MainActivity;
import com.google.android.gms.maps.model.Marker;

/**
 * Remove button of an extra destination block: drops the block, everything stored for its letter
 * and its marker, then routes again without that stop.
 */
public final class DeleteDestinationListener implements View.OnClickListener {
    public final OrderSummaryBinding binding;
    public final DestinationViews views;
    public final MainActivity activity;
    public final String letter;

    public DeleteDestinationListener(OrderSummaryBinding binding, DestinationViews views, MainActivity mainActivity, String letter) {
        this.binding = binding;
        this.views = views;
        this.activity = mainActivity;
        this.letter = letter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        String letter = this.letter;
        this.binding.destinosContainer.removeView(this.views.root);
        activity.extraDestinationViews.remove(letter);
        // The marker is taken out of the map and also off the map view; a letter with no marker
        // yields null and is skipped.
        Marker marker = (Marker) activity.markersByLetter.remove(letter);
        if (marker != null) {
            marker.remove();
        }
        activity.latLngByLetter.remove(letter);
        activity.comercioByLetter.remove(letter);
        activity.nameByLetter.remove(letter);
        activity.phoneByLetter.remove(letter);
        activity.addressByLetter.remove(letter);
        activity.referenceByLetter.remove(letter);
        activity.observationByLetter.remove(letter);
        activity.routeSegments.remove(letter);
        // letter is on the left, so a null pendingPoint is handled; pendingPoint is cleared only
        // when it names this letter.
        if (letter.equals(activity.pendingPoint)) {
            activity.pendingPoint = null;
        }
        // Runs last so the route is rebuilt from maps that already lack this stop and its segment.
        activity.updateRoute();
    }
}
