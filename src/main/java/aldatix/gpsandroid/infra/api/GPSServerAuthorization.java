package aldatix.gpsandroid.infra.api;

import java.util.Date;
import java.util.Map;

/**
 * Supplies the keys, signed parameters and timestamp for one request.
 */
public interface GPSServerAuthorization {

    public abstract String getAccessKey();

    public abstract Map<String, String> getAuthParameters();

    public abstract Date getRequestDate();

    public abstract String getSecretKey();
}
