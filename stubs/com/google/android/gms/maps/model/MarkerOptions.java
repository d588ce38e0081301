// Stand-in for play-services-maps' MarkerOptions (the real maps need Google Play services on a
// device): what GoogleMap.addMarker makes a Marker from.
package com.google.android.gms.maps.model;

public class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
