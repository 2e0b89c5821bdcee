/*
 * Declares storage for the default and last map camera positions, an update date, a last device
 * update date and a session key, each with a setter and a getter. No nullability is declared, so
 * callers must allow null results.
 */
package app.gps.api;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Date;

public interface MapStateStore {
    public void setDefaultCameraPosition(CameraPosition position);

    public void setUpdateDate(Date date);

    public void setLastCameraPosition(CameraPosition position);

    public CameraPosition getDefaultCameraPosition();

    public CameraPosition getLastCameraPosition();

    public void setLastDeviceUpdatedDate(Date date);

    public void setSessionKey(String key);

    public Date getLastDeviceUpdatedDate();

    public String getSessionKey();

    public Date getUpdateDate();
}
