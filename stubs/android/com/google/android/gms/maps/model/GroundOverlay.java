// Stand-in for Google Maps' GroundOverlay: an image laid on the map, kept by its GoogleMap until removed.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class GroundOverlay extends MapObject {
    private final BitmapDescriptor image;
    private final LatLng position;
    private float width;

    public GroundOverlay(Collection<?> owner, GroundOverlayOptions options) {
        super(owner);
        if (options.getImage() == null || options.getLocation() == null) throw new IllegalArgumentException("Options doesn't specify an image and a position");
        image = options.getImage();
        position = options.getLocation();
        width = options.getWidth();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setDimensions(float width) {
        this.width = width;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return width * image.bitmap.getHeight() / image.bitmap.getWidth();
    }
}
