/*
 * Pairs the request and response for the user-info call. The request carries only the credentials
 * and date that GPSServerRequestWithAuth requires, targets GET_USER_INFO and adds no auth or query
 * values of its own.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class GetUserInfoAPI {

    class Request(
        override val secretKey: String,
        override val accessKey: String,
        override val requestDate: Date
    ) : GPSServerRequestWithAuth {

        override val apiRoute: GPSServerAPIRoutes = GPSServerAPIRoutes.GET_USER_INFO

        override val authParameters: Map<String, String> = emptyMap()

        override val queryParameters: Map<String, String> = emptyMap()
    }

    /**
     * Every profile field is nullable, so callers must handle a missing name, email or image.
     */
    data class Response(
            override val resultCode: String,
            var userName: String?,
            var email: String?,
            var image: String?
    ) : APIResult
}
