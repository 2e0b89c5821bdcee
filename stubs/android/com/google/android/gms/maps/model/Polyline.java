// Stand-in for Google Maps' Polyline: kept by its GoogleMap until removed.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Polyline extends MapObject {
    private float zIndex;
    private int jointType;

    public Polyline(Collection<?> owner, PolylineOptions options) {
        super(owner);
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setJointType(int jointType) {
        this.jointType = jointType;
    }
}
