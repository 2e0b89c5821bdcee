/*
 * Keeps map state, persisting only the last device update date in the default SharedPreferences as
 * epoch milliseconds. The camera positions, update date and session key are plain fields that
 * start as null and last only as long as this instance.
 */
package app.gps.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Date;

import androidx.preference.PreferenceManager;

public final class PreferenceMapState implements MapStateStore {
    @Override
    public void setDefaultCameraPosition(CameraPosition cameraPosition) {
        this.defaultCameraPosition = cameraPosition;
    }

    @Override
    public void setUpdateDate(Date date) {
        this.updateDate = date;
    }

    @Override
    public void setLastCameraPosition(CameraPosition position) {
        this.lastCameraPosition = position;
    }

    @Override
    public void setLastDeviceUpdatedDate(Date date) {
        if (date != null) {
            // commit writes synchronously on the calling thread; a Date of 1000 ms is saved as the
            // long 1000.
            preferences.edit().putLong(PurchasedGpsKey.LAST_DEVICE_UPDATED_DATE.name(), date.getTime()).commit();
        } else {
            // A null date removes the key instead of storing a marker value, so the getter can
            // report absence.
            preferences.edit().remove(PurchasedGpsKey.LAST_DEVICE_UPDATED_DATE.name()).commit();
        }
    }

    @Override
    public void setSessionKey(String str) {
        sessionKey = str;
    }

    @Override
    public Date getLastDeviceUpdatedDate() {
        if (preferences.contains(PurchasedGpsKey.LAST_DEVICE_UPDATED_DATE.name())) {
            // The 0 default is never returned because contains was checked first; a stored 1000
            // reads back as new Date(1000).
            return new Date(preferences.getLong(PurchasedGpsKey.LAST_DEVICE_UPDATED_DATE.name(), 0));
        }
        return null;
    }

    @Override
    public CameraPosition getDefaultCameraPosition() {
        return defaultCameraPosition;
    }

    @Override
    public String getSessionKey() {
        return sessionKey;
    }

    @Override
    public Date getUpdateDate() {
        return updateDate;
    }

    @Override
    public CameraPosition getLastCameraPosition() {
        return lastCameraPosition;
    }

    public PreferenceMapState(Context context) {
        // Uses the default preferences file, so this key lives alongside any other settings kept
        // there.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private CameraPosition defaultCameraPosition;
    private CameraPosition lastCameraPosition;
    private final SharedPreferences preferences;
    private String sessionKey;
    private Date updateDate;
}
