/*
 * Hands GpsInfoFragment its view model factory by writing it straight into the fragment's
 * viewModelFactory field.
 */
package app.gpsinfo;

import androidx.lifecycle.ViewModelProvider;

public final class ListenerBinder {

    public static void setListener(GpsInfoFragment fragment, ViewModelProvider.Factory listener) {
            fragment.viewModelFactory = listener;
    }
}
