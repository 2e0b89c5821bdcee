/*
 * Maps each MapStateStore call onto a CameraStore method, so this class keeps no state of its own.
 * The repository holds two position/date pairs: the live camera position with its camera date, and
 * a saved position with its saved date. isMapSaved is the only method that derives a value,
 * working from the camera date.
 */
package app.area;

import com.google.android.gms.maps.model.CameraPosition;

import app.gps.store.CameraStore;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class CommonCameraStore implements MapStateStore {
    private final CameraStore repository;

    public CommonCameraStore(CameraStore commonRepository) {
        Intrinsics.checkNotNullParameter(commonRepository, "commonRepository");
        this.repository = commonRepository;
    }

    @Override
    public void setCameraPosition(CameraPosition cameraPosition) {
        repository.setCameraPosition(cameraPosition);
    }

    @Override
    public void setLastUpdate(Date lastUpdate) {
        // The last-update date goes into the camera date, which is the value isMapSaved checks.
        repository.setCameraDate(lastUpdate);
    }

    @Override
    public void saveCameraPosition(CameraPosition cameraPosition) {
        repository.setSavedCameraPosition(cameraPosition);
    }

    @Override
    public CameraPosition getCameraPosition() {
        return repository.getCameraPosition();
    }

    @Override
    public CameraPosition getDefaultCameraPosition() {
        // The default position is whatever saveCameraPosition last wrote.
        return repository.getSavedCameraPosition();
    }

    @Override
    public void setLastMapUpdate(Date lastUpdate) {
        repository.setSavedDate(lastUpdate);
    }

    @Override
    public void setMapType(String mapType) {
        // The map type string is stored through the repository's camera id setter.
        repository.setCameraId(mapType);
    }

    @Override
    public Date getLastMapUpdate() {
        return repository.getSavedDate();
    }

    @Override
    public boolean isMapSaved() {
        // True when no camera date exists or it is at least three minutes old
        Date savedDate = repository.getCameraDate();
        // Example: a camera date 200000 ms old gives true because 200000 is at least 180000, while
        // one 60000 ms old gives false; the comparison uses <=, so a date exactly 180000 ms old
        // also gives true.
        return savedDate == null || savedDate.getTime() <= new Date().getTime() - 180000;
    }
}
