/*
 * Maps the CameraStore names onto a MapStateStore whose names differ. The camera position is the
 * last position, and the saved position is the default one. The camera date is the update date,
 * and the saved date is the last device update date. The camera id is the session key. Each method
 * is one read or write, and no state is kept here.
 */
package app.gps.store;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Date;

import app.gps.api.MapStateStore;

public final class CameraStoreImpl implements CameraStore {
    private final MapStateStore localStore;

    public CameraStoreImpl(MapStateStore localStore) {
        this.localStore = localStore;
    }

    @Override
    public CameraPosition getCameraPosition() {
        return localStore.getLastCameraPosition();
    }

    @Override
    public void setCameraPosition(CameraPosition position) {
        localStore.setLastCameraPosition(position);
    }

    @Override
    public CameraPosition getSavedCameraPosition() {
        return localStore.getDefaultCameraPosition();
    }

    @Override
    public void setSavedCameraPosition(CameraPosition position) {
        localStore.setDefaultCameraPosition(position);
    }

    @Override
    public Date getCameraDate() {
        return localStore.getUpdateDate();
    }

    @Override
    public void setCameraDate(Date date) {
        localStore.setUpdateDate(date);
    }

    @Override
    public Date getSavedDate() {
        return localStore.getLastDeviceUpdatedDate();
    }

    @Override
    public void setSavedDate(Date date) {
        localStore.setLastDeviceUpdatedDate(date);
    }

    /**
     * Reads the session key slot, so whatever setCameraId wrote last is what comes back.
     */
    @Override
    public String getCameraId() {
        return localStore.getSessionKey();
    }

    @Override
    public void setCameraId(String id) {
        localStore.setSessionKey(id);
    }
}
