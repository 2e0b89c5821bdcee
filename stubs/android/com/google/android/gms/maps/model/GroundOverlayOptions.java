// Stand-in for Google Maps' GroundOverlayOptions.
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {
    private BitmapDescriptor image;
    private LatLng location;
    private float width, anchorU = 0.5f, anchorV = 0.5f;

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    /**
     * Negative widths are accepted here, whereas the real method rejects them.
     */
    public GroundOverlayOptions position(LatLng location, float width) {
        this.location = location;
        this.width = width;
        return this;
    }

    public GroundOverlayOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public BitmapDescriptor getImage() {
        return image;
    }

    public LatLng getLocation() {
        return location;
    }

    public float getWidth() {
        return width;
    }
}
