package aldatix.gpsandroid.infra.api;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import okhttp3.f0_2;

import util.DateExtensionsKt;

import app.ixmerel.AppInfo;

/**
 * A request whose headers carry an HMAC signature built from GPSServerAuthorization values.
 */
public interface GPSServerRequestWithAuth extends GPSServerRequest, GPSServerAuthorization {

    public abstract String getAuthorizationString() throws InvalidKeyException, NoSuchAlgorithmException;

    @Override
    public abstract Map<String, String> getHeaderFields() throws InvalidKeyException, NoSuchAlgorithmException;

    public static final class DefaultImpls {
        public static String getAuthorizationString(GPSServerRequestWithAuth auth) throws InvalidKeyException, NoSuchAlgorithmException {
            // Signs getApiUrlPath, without the "/gpsserver" prefix, and getAuthParameters, not the
            // field or query maps. The date is formatted the same way as the X-Sn-Date header.
            // getRequestDate must return the same instant on every call, or the signature and that
            // header disagree.
            return GPSServerAuthHelper.Companion.createAuthorizationStr(auth.getSecretKey(), auth.getMethod().getValue(), auth.getApiRoute().getApiUrlPath(), auth.getAuthParameters(), auth.getAccessKey(), DateExtensionsKt.formatUtc2Compact(auth.getRequestDate()));
        }

        public static String getBaseURL(GPSServerRequestWithAuth auth) {
            return GPSServerRequest.DefaultImpls.getBaseURL(auth);
        }

        public static Map<String, String> getHeaderFields(GPSServerRequestWithAuth auth) throws InvalidKeyException, NoSuchAlgorithmException {
            // Each call recomputes the HMAC. X-Sn-Date and X-Sn-Authorization both come from
            // getRequestDate and must describe the same instant.
            return MapsKt.mapOf(TuplesKt.to("User-Agent", AppInfo.INSTANCE.getUserAgent()), TuplesKt.to("charset", "utf-8"), TuplesKt.to("X-Sn-Accesskey", auth.getAccessKey()), TuplesKt.to("X-Sn-Authorization", auth.getAuthorizationString()), TuplesKt.to("X-Sn-Date", DateExtensionsKt.formatUtc2Compact(auth.getRequestDate())));
        }

        public static HTTPMethod getMethod(GPSServerRequestWithAuth auth) {
            return GPSServerRequest.DefaultImpls.getMethod(auth);
        }

        public static String getPath(GPSServerRequestWithAuth auth) {
            return GPSServerRequest.DefaultImpls.getPath(auth);
        }

        /**
         * Parameter defaults pass through GPSServerRequest to APIRequest; nothing auth-related is
         * added to the body or query.
         */
        public static Map<String, String> getFieldParameters(GPSServerRequestWithAuth auth) {
            return GPSServerRequest.DefaultImpls.getFieldParameters(auth);
        }

        public static Map<String, String> getQueryParameters(GPSServerRequestWithAuth auth) {
            return GPSServerRequest.DefaultImpls.getQueryParameters(auth);
        }

        public static Map<String, f0_2> getPartParameters(GPSServerRequestWithAuth auth) {
            return GPSServerRequest.DefaultImpls.getPartParameters(auth);
        }
    }
}
