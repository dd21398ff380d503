// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker: a marker kept in its map's list.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> mapMarkers;
    private LatLng position;
    private final String title;

    /** Made by GoogleMap.addMarker, which passes its list of live markers. */
    public Marker(List<Marker> mapMarkers, LatLng position, String title) {
        this.mapMarkers = mapMarkers;
        this.position = position;
        this.title = title;
    }

    public void remove() {
        mapMarkers.remove(this);
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
