package app.gps.store;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Date;

/**
 * Map state: the current and the saved camera, the map update date (cleared when areas or the
 * user change), the date of the last device fetch, and the id slot that holds a share token.
 */
public interface CameraStore {
    CameraPosition getCameraPosition();

    void setCameraPosition(CameraPosition position);

    CameraPosition getSavedCameraPosition();

    void setSavedCameraPosition(CameraPosition position);

    Date getCameraDate();

    void setCameraDate(Date date);

    Date getSavedDate();

    void setSavedDate(Date date);

    String getCameraId();

    void setCameraId(String id);
}
