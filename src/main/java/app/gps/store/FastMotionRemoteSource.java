package app.gps.store;

import app.gps.api.FastMotionApi;

/** The fast-motion alert of one device on the server. */
public interface FastMotionRemoteSource extends FastMotionApi {
}
