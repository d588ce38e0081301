// Stand-in for play-services-maps' SupportMapFragment, because the real one needs Google Play
// services on a device and never calls getMapAsync back here. It draws nothing: its view is an
// empty FrameLayout and its GoogleMap only records what the app gives it.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    // Public and without arguments, so that <fragment android:name=...> can inflate it.
    public SupportMapFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    // Calls back with this fragment's map on the main looper, as on a device.
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    // For tests: the map that getMapAsync hands out.
    public GoogleMap getMap() {
        return map;
    }
}
