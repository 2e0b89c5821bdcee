/*
 * The constant's name() serves as the preference key, so renaming GPS_ID_PURCHASED or
 * GPS_NAME_PURCHASED loses values already saved.
 */
package app.gps.api;

public enum PurchasedGpsKey {
    SECRET_KEY,
    ACCESS_KEY,
    REGISTERED_FCM_TOKEN,
    USER_AGREEMENT_VERSION_CODE,
    DID_GPS_REG_DISPLAY,
    LAST_DEVICE_UPDATED_DATE,
    LAST_SHOW_TIPS_DATE,
    LINE_NUMBER_OF_TIPS_ALREADY_SHOWN,
    GPS_NAME_PURCHASED,
    GPS_ID_PURCHASED
}
