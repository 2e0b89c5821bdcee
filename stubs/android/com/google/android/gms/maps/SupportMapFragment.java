// Stand-in for Google Maps' SupportMapFragment: an empty view that owns one GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() == null) waiting.add(callback);
        else GoogleMap.post(() -> callback.onMapReady(map));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty FrameLayout stands in for the map view; unlike the real fragment, no map tiles
        // or controls are ever drawn on it.
        View view = new FrameLayout(inflater.getContext());
        map.attach(view);
        for (OnMapReadyCallback callback : waiting) GoogleMap.post(() -> callback.onMapReady(map));
        waiting.clear();
        return view;
    }

    @Override
    public void onDestroyView() {
        map.attach(null);
        super.onDestroyView();
    }
}
