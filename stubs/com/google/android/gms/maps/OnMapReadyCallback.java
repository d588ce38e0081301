// Stand-in for play-services-maps' OnMapReadyCallback (the real maps need Google Play services
// on a device); SupportMapFragment.getMapAsync calls it back.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
