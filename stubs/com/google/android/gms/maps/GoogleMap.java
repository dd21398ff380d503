// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap: draws nothing and keeps its
// markers, camera, UI settings, my-location flag and click listener in memory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
    private boolean myLocationEnabled;
    private OnMapClickListener onMapClickListener;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        // Only position and title are kept, while the real marker also takes the icon, snippet and
        // other options.
        Marker marker = new Marker(markers, options.getPosition(), options.getTitle());
        markers.add(marker);
        return marker;
    }

    /** Not in the real API: the stand-in's window for tests, the markers now on the map. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.toPosition();
    }

    /** No animation here: the camera is at its new place at once. */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.toPosition();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Stores the flag with no permission check, while the real map throws SecurityException
        // when location permission is missing.
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /**
     * Not in the real API: a test taps the map with
     * {@code map.getOnMapClickListener().onMapClick(latLng)}.
     */
    public OnMapClickListener getOnMapClickListener() {
        return onMapClickListener;
    }
}
