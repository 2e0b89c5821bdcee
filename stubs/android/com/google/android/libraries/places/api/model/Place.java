// Stand-in for Google Places' Place; a field not asked for is null.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class Place {
    /**
     * Only five fields exist, far fewer than the real Place.Field offers.
     */
    public enum Field { ID, NAME, ADDRESS, LAT_LNG, VIEWPORT }

    private final String id, name, address;
    private final LatLng latLng;
    private final LatLngBounds viewport;

    public Place(String id, String name, String address, LatLng latLng, LatLngBounds viewport) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.viewport = viewport;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public LatLngBounds getViewport() {
        return viewport;
    }
}
