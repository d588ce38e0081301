// Stand-in for play-services-maps' CameraUpdate (the real maps need Google Play services on a
// device): where GoogleMap.moveCamera puts the camera; the stand-in map has no zoom to keep.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
