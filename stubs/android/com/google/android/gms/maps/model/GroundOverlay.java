// Stand-in for Google Maps' GroundOverlay: an image laid on the map, kept by its GoogleMap until removed.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class GroundOverlay extends MapObject {
    private float width;

    public GroundOverlay(Collection<?> owner, GroundOverlayOptions options) {
        super(owner);
        if (options.getImage() == null || options.getLocation() == null) throw new IllegalArgumentException("Options doesn't specify an image and a position");
        width = options.getWidth();
    }

    public void setDimensions(float width) {
        this.width = width;
    }
}
