// Stand-in for Google Maps' Polyline: kept by its GoogleMap until removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polyline extends MapObject {
    private final List<LatLng> points;
    private final int color;
    private float zIndex;
    private int jointType;

    public Polyline(Collection<?> owner, PolylineOptions options) {
        super(owner);
        points = new ArrayList<>(options.getPoints());
        color = options.getColor();
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setJointType(int jointType) {
        this.jointType = jointType;
    }
}
