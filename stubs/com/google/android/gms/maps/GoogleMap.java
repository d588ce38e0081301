// Stand-in for play-services-maps' GoogleMap (the real one needs Google Play services on a
// device). It draws nothing; it keeps the camera target, the markers and the my-location button
// listener it is given, with getters so that tests can read them.
package com.google.android.gms.maps;

import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private LatLng cameraTarget;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;
    private final List<Marker> markers = new ArrayList<>();

    GoogleMap() {
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
    }

    // There is no device location dot to show, nor one to click.
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        markers.add(marker);
        return marker;
    }

    // Removes every marker.
    public void clear() {
        markers.clear();
    }

    // For tests: what the app has given the map. The camera target is null until moveCamera.
    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public OnMyLocationButtonClickListener getOnMyLocationButtonClickListener() {
        return onMyLocationButtonClickListener;
    }

    // A copy of the markers added since the last clear(), in the order added.
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMyLocationClickListener {
        void onMyLocationClick(@NonNull Location location);
    }
}
