// Stand-in for play-services-maps' Marker (the real maps need Google Play services on a device):
// a marker the stand-in GoogleMap keeps; it draws nothing.
package com.google.android.gms.maps.model;

public class Marker {
    private final LatLng position;

    // Made by GoogleMap.addMarker.
    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
