package unnamed;

import android.location.Location;
import android.util.Log;

import com.example.velox.MainActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.firestore.DocumentSnapshot;

/**
 * Success results of MainActivity's tasks. Mode 0 is the last location read when the map is
 * ready, mode 1 the one read by the my-location button (both Location, possibly null), and mode 2
 * the config/app_clientes document.
 */
public final class TaskSuccessHandler implements Callback {
    public final int mode;
    public final MainActivity activity;

    public TaskSuccessHandler(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override // unnamed.Callback
    public final Object invoke(Object result) {
        MainActivity activity = this.activity;
        switch (this.mode) {
            case 0:
            case 1: {
                // A null location (no fix yet) leaves currentLocation and the camera as they are.
                Location location = (Location) result;
                if (location == null) {
                    break;
                }
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                activity.currentLocation = latLng;
                GoogleMap map = activity.mMap;
                if (map == null) {
                    break;
                }
                if (this.mode == 1) {
                    // The my-location button always brings the camera to the user.
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
                } else if (activity.latLngByLetter.isEmpty() && activity.pendingLocation == null) {
                    // At start the camera moves to the user only while no point (or link location)
                    // is being shown.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
                }
                // The current location is the route origin while there is no pickup A.
                if (activity.latLngByLetter.get("A") == null) {
                    activity.updateRoute();
                }
                break;
            }
            default: {
                // config/app_clientes, read once per process (CollectionUtils.appConfigChecked).
                // Nothing on this screen uses its fields, so the document is only logged.
                DocumentSnapshot config = (DocumentSnapshot) result;
                Log.i("Velox", "App config: " + (config != null && config.exists() ? config.getData() : "none"));
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
