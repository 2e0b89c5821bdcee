/*
 * Keeps one GPS id and one GPS name in the app's default SharedPreferences, under the name()
 * strings of two PurchasedGpsKey constants. Each setter writes and commits at once, and each
 * getter reads the stored string back.
 */
package app.gps.api;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.preference.PreferenceManager;
import kotlin.jvm.internal.Intrinsics;

public final class PurchasedGpsPrefs implements PurchasedGpsStore {
    private final SharedPreferences preferences;

    public PurchasedGpsPrefs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The default preferences file is shared with any other code that uses it, so these key
        // strings must not clash there.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override // app.gps.api.PurchasedGpsStore
    public void setGpsId(String gpsId) {
        // commit writes synchronously on the calling thread; a null gpsId removes the key, after
        // which getGpsId returns null.
        this.preferences.edit().putString(PurchasedGpsKey.GPS_ID_PURCHASED.name(), gpsId).commit();
    }

    @Override // app.gps.api.PurchasedGpsStore
    public String getGpsId() {
        return this.preferences.getString(PurchasedGpsKey.GPS_ID_PURCHASED.name(), null);
    }

    @Override // app.gps.api.PurchasedGpsStore
    public void setGpsName(String gpsName) {
        this.preferences.edit().putString(PurchasedGpsKey.GPS_NAME_PURCHASED.name(), gpsName).commit();
    }

    @Override // app.gps.api.PurchasedGpsStore
    public String getGpsName() {
        // Returns null when no name has been stored, or after setGpsName(null) removed it.
        return this.preferences.getString(PurchasedGpsKey.GPS_NAME_PURCHASED.name(), null);
    }
}
