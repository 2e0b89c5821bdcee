/*
 * Reads and writes one stored GPS id and one GPS name.
 */
package app.gps.api;

public interface PurchasedGpsStore {
    String getGpsId();

    String getGpsName();

    void setGpsId(String gpsId);

    void setGpsName(String gpsName);
}
