// Stand-in for Google Maps' Dash.
package com.google.android.gms.maps.model;

public final class Dash extends PatternItem {
    public final float length;

    public Dash(float length) {
        super(0, Math.max(length, 0f));
        this.length = Math.max(length, 0f);
    }
}
