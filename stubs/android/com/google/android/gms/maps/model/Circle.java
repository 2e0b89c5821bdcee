// Stand-in for Google Maps' Circle: kept by its GoogleMap until removed.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Circle extends MapObject {
    private final LatLng center;

    public Circle(Collection<?> owner, CircleOptions options) {
        super(owner);
        if (options.getCenter() == null) throw new IllegalArgumentException("center must not be null.");
        center = options.getCenter();
    }

    public LatLng getCenter() {
        return center;
    }
}
