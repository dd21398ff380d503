// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor: a marker image,
// which the stand-in does not draw.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
