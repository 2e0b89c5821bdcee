// Stand-in for Google Maps' Circle: kept by its GoogleMap until removed.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Circle extends MapObject {
    private final LatLng center;
    private double radius;
    private final int fillColor;

    public Circle(Collection<?> owner, CircleOptions options) {
        super(owner);
        if (options.getCenter() == null) throw new IllegalArgumentException("center must not be null.");
        center = options.getCenter();
        radius = options.getRadius();
        fillColor = options.getFillColor();
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public int getFillColor() {
        return fillColor;
    }
}
