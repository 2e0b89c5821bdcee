package app.area;

import app.gps.GPSInfoToPurchase;

import io.reactivex.Single;

/**
 * Licence extension: the device a purchase is for (kept across restarts), and the server call
 * that extends its licence, answering the new expiry.
 */
public interface UserDataSource {
    GPSInfoToPurchase getSettings();

    Single<String> fetchSecret(Long gpsId, String purchaseToken);

    void saveSettings(GPSInfoToPurchase info);
}
