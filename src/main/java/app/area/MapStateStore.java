/*
 * Declares how map camera position, map type and two update dates are saved and read back, plus a
 * default position and a saved-state check.
 */
package app.area;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Date;

public interface MapStateStore {
    void setCameraPosition(CameraPosition cameraPosition);

    void setLastUpdate(Date date);

    void saveCameraPosition(CameraPosition cameraPosition);

    CameraPosition getCameraPosition();

    CameraPosition getDefaultCameraPosition();

    void setLastMapUpdate(Date date);

    void setMapType(String str);

    Date getLastMapUpdate();

    boolean isMapSaved();
}
