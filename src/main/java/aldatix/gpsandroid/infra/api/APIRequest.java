package aldatix.gpsandroid.infra.api;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import kotlin.collections.MapsKt;

import okhttp3.RequestBody;

/**
 * One HTTP call: method, base URL, path, and the header, query, form-field and multipart maps sent
 * with it.
 */
public interface APIRequest {
    HTTPMethod getMethod();
    String getPath();
    String getBaseURL();
    Map<String, String> getHeaderFields() throws InvalidKeyException, NoSuchAlgorithmException;

    Map<String, String> getQueryParameters();
    Map<String, String> getFieldParameters();
    Map<String, RequestBody> getPartParameters();



    /**
     * Fallbacks for implementers. Each returns an empty map, and the header fallback never throws
     * the declared key exceptions.
     */
    public static final class DefaultImpls {
        public static Map<String, String> getHeaderFields(APIRequest request) {

            return MapsKt.emptyMap();
        }

        public static Map<String, String> getQueryParameters(APIRequest request) {

            return MapsKt.emptyMap();
        }

        public static Map<String, String> getFieldParameters(APIRequest request) {

            return MapsKt.emptyMap();
        }

        public static Map<String, RequestBody> getPartParameters(APIRequest request) {

            return MapsKt.emptyMap();
        }

    }
}
