package app.styles;

import com.aldatix.gpsandroid.production.R;

/** View ids the device settings screen looks up by this name. */
public final class StyleIds {
    public static final int wifiModeSwitch = R.id.wifiModeSwitch;

    private StyleIds() {
    }
}
