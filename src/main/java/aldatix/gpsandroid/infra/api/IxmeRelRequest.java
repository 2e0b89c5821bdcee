/*
 * Specialises APIRequest for requests driven by an IxmeRelAPIRoutes value. DefaultImpls takes the
 * method and path from the request's route, fixes one base URL and an empty header map, and defers
 * query, field and part parameters to APIRequest's defaults. If getApiRoute returns null,
 * getMethod and getPath throw NullPointerException.
 */
package aldatix.gpsandroid.infra.api;

import java.util.Map;

import kotlin.collections.MapsKt;

import okhttp3.RequestBody;

public interface IxmeRelRequest extends APIRequest {
    IxmeRelAPIRoutes getApiRoute();

    void setApiRoute(IxmeRelAPIRoutes apiRoute);

    @Override
    String getBaseURL();

    @Override
    Map<String, String> getHeaderFields();

    @Override
    String getPath();

    @Override
    HTTPMethod getMethod();

      /**
       * Static helpers that implementing classes call from their overrides, passing themselves as
       * request, because the interface carries no default bodies.
       */
      public static final class DefaultImpls {
        public static HTTPMethod getMethod(IxmeRelRequest request) {
            return request.getApiRoute().getMethod();
        }

        public static String getPath(IxmeRelRequest request) {
            return request.getApiRoute().getPath();
        }

        public static String getBaseURL(IxmeRelRequest request) {
              return "http://192.168.0.1/";
        }

        public static Map<String, String> getHeaderFields(IxmeRelRequest request) {
            // An empty map means no extra headers are added to these requests.
            return MapsKt.emptyMap();
        }

        public static Map<String, String> getQueryParameters(IxmeRelRequest request) {
            return APIRequest.DefaultImpls.getQueryParameters(request);
        }

        public static Map<String, String> getFieldParameters(IxmeRelRequest request) {
            return APIRequest.DefaultImpls.getFieldParameters(request);
        }

        public static Map<String, RequestBody> getPartParameters(IxmeRelRequest request) {
            return APIRequest.DefaultImpls.getPartParameters(request);
        }
    }
}
