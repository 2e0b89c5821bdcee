// Stand-in for Google Maps' CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Unlike Google Maps, which fails before the Maps SDK is initialized, these factories need no
 * setup.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition camera) {
        return new CameraUpdate(map -> camera);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(map -> CameraPosition.builder(map.getCameraPosition()).target(target).build());
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(map -> CameraPosition.builder(map.getCameraPosition()).target(target).zoom(zoom).build());
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(map -> CameraPosition.builder(map.getCameraPosition()).zoom(zoom).build());
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> map.fit(bounds, padding));
    }
}
