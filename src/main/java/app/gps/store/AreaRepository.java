package app.gps.store;

import app.gps.api.AreaApi;
import app.gps.api.AreaListStore;

/** The area calls of the server together with the area list kept on the device. */
public interface AreaRepository extends AreaApi, AreaListStore {
}
