// Stand-in for Google Maps' UiSettings: keeps the switches; the stand-in map draws no controls.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean compassEnabled = true, mapToolbarEnabled = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
