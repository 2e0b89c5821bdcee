package aldatix.gpsandroid.infra.api;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import okhttp3.f0_2;

import app.ixmerel.AppInfo;

/**
 * Maps one GPSServerAPIRoutes entry to a request. By default the route supplies the HTTP method
 * and path, and the host is fixed.
 */
public interface GPSServerRequest extends APIRequest {

    public abstract GPSServerAPIRoutes getApiRoute();

    @Override
    public abstract String getBaseURL();

    @Override
    public abstract Map<String, String> getHeaderFields() throws InvalidKeyException, NoSuchAlgorithmException;

    @Override
    public abstract HTTPMethod getMethod();

    @Override
    public abstract String getPath();

    public static final class DefaultImpls {
        public static String getBaseURL(GPSServerRequest request) {
            // Every GPS server request goes to this single base URL.
            return "https://api.tracker-service.example/";
        }

        public static Map<String, String> getHeaderFields(GPSServerRequest request) {
            // Requests without auth send only these two headers. No X-Sn-* headers are added here.
            return MapsKt.mapOf(TuplesKt.to("User-Agent", AppInfo.INSTANCE.getUserAgent()), TuplesKt.to("charset", "utf-8"));
        }

        public static HTTPMethod getMethod(GPSServerRequest request) {
            return request.getApiRoute().getMethod();
        }

        public static String getPath(GPSServerRequest request) {
            return request.getApiRoute().getPath();
        }

        /**
         * Field, query and part parameters use the APIRequest defaults unchanged.
         */
        public static Map<String, String> getFieldParameters(GPSServerRequest request) {
            return APIRequest.DefaultImpls.getFieldParameters(request);
        }

        public static Map<String, String> getQueryParameters(GPSServerRequest request) {
            return APIRequest.DefaultImpls.getQueryParameters(request);
        }

        public static Map<String, f0_2> getPartParameters(GPSServerRequest request) {
            return APIRequest.DefaultImpls.getPartParameters(request);
        }
    }
}
