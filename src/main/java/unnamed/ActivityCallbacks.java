/*
 * A single object serves as MainActivity's location-permission callback, map click listener and
 * navigation drawer listener. It holds no state of its own and works only through MainActivity's
 * fields: mMap gates the location request, pendingPoint carries the letter that a map tap should
 * place, and binding gives access to the drawer.
 */
package unnamed;

import android.content.Intent;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.GravityCompat;

import com.example.velox.CrmInboxActivity;
import com.example.velox.MainActivity;
import com.example.velox.OrderHistoryActivity;
import com.example.velox.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;

import java.util.Map;

/**
 * MainActivity's callbacks that need no state of their own: the location-permission result, taps
 * on the map and the drawer's menu items.
 */
public final class ActivityCallbacks implements ActivityResultCallback<Map<String, Boolean>>, GoogleMap.OnMapClickListener, NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public ActivityCallbacks(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Fine or coarse location granted: the location is read now if the map is ready, otherwise
     * onMapReady reads it (requestLocation needs the map). Other permissions in the same request,
     * such as POST_NOTIFICATIONS, need nothing here.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Map<String, Boolean> result) {
        // Boolean.TRUE.equals treats a permission missing from the result map (null) the same as a
        // denied one.
        boolean fine = Boolean.TRUE.equals(result.get("android.permission.ACCESS_FINE_LOCATION"));
        boolean coarse = Boolean.TRUE.equals(result.get("android.permission.ACCESS_COARSE_LOCATION"));
        // With mMap still null, nothing happens here, and the location is read later when the map
        // becomes ready.
        if ((fine || coarse) && this.activity.mMap != null) {
            this.activity.requestLocation();
        }
    }

    /**
     * Places the point a GPS button asked for (pendingPoint) where the map was tapped. A tap with
     * no pending point changes nothing.
     */
    @Override // com.google.android.gms.maps.GoogleMap.OnMapClickListener
    public final void onMapClick(LatLng latLng) {
        MainActivity activity = this.activity;
        String letter = activity.pendingPoint;
        if (letter == null) {
            return;
        }
        // pendingPoint is cleared before setPoint, so each request places one point. With
        // pendingPoint "B", the first tap sets B and the next tap is ignored.
        activity.pendingPoint = null;
        activity.setPoint(letter, latLng);
    }

    /**
     * Drawer menu: the inbox and the order history open their screens. The drawer closes and the
     * item is reported as handled either way.
     */
    @Override // com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = this.activity;
        // Ids other than the inbox and the history open nothing, but they still close the drawer
        // below.
        int id = item.getItemId();
        if (id == R.id.nav_inbox) {
            activity.startActivity(new Intent(activity, CrmInboxActivity.class));
        } else if (id == R.id.nav_history) {
            activity.startActivity(new Intent(activity, OrderHistoryActivity.class));
        }
        MainBinding binding = activity.binding;
        if (binding == null) {
            // A null binding is reported through BitmapUtils.throwUninitialized, naming "binding".
            // The throw null after it makes sure the method never goes on with a null binding.
            BitmapUtils.throwUninitialized("binding");
            throw null;
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true marks the item as handled, and NavigationView then shows it as the
        // selected item.
        return true;
    }
}
