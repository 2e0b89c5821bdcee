// Stand-in for Google Maps' Marker: kept by its GoogleMap until removed.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker extends MapObject {
    private LatLng position;
    private BitmapDescriptor icon;
    private float zIndex;

    public Marker(Collection<?> owner, MarkerOptions options) {
        super(owner);
        setPosition(options.getPosition());
        icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        this.position = position;
    }

    /**
     * Only stores the icon; Google Maps also redraws the marker on its map.
     */
    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }
}
