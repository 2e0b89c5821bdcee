/*
 * Describes one HTTP call: its verb, base URL and path, plus headers, query, form fields and
 * multipart parts. Each of these defaults to empty, so a request overrides only what it sends.
 */
package aldatix.gpsandroid.infra.api

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import okhttp3.RequestBody

interface APIRequest {
    val method: HTTPMethod
    val path: String
    val baseURL: String

    @get:Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    val headerFields: Map<String, String>
        get() = emptyMap()

    val queryParameters: Map<String, String>
        get() = emptyMap()
    val fieldParameters: Map<String, String?>
        get() = emptyMap()
    val partParameters: Map<String, RequestBody>
        get() = emptyMap()
}
