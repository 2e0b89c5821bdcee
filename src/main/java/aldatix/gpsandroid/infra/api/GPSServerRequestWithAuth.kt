/*
 * Signs server requests from the secret key, verb, route URL path, signed parameters, access key
 * and compact UTC request time. The signature is sent with the access key and that same time. Key
 * or algorithm errors raised while signing pass out through headerFields.
 */
package aldatix.gpsandroid.infra.api

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import app.ixmerel.AppInfo
import util.DateExtensionsKt

interface GPSServerRequestWithAuth : GPSServerRequest, GPSServerAuthorization {

    @get:Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    val authorizationString: String
        get() = GPSServerAuthHelper.Companion(null).createAuthorizationStr(secretKey, method.value, apiRoute.apiUrlPath, authParameters, accessKey, DateExtensionsKt.formatUtcCompact(requestDate))

    /**
     * This map replaces the parent's headers rather than adding to them, so it repeats the user
     * agent and charset entries.
     */
    @get:Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    override val headerFields: Map<String, String>
        get() = mapOf("User-Agent" to AppInfo.INSTANCE.userAgent, "charset" to "utf-8", "X-Sn-Accesskey" to accessKey, "X-Sn-Authorization" to authorizationString, "X-Sn-Date" to DateExtensionsKt.formatUtcCompact(requestDate))
}
