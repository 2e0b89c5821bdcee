/*
 * Describes the authenticated call that registers a push token. The request targets
 * REGISTER_USER_PUSH_TOKEN with the user's credentials and request date. The response carries only
 * a result code.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class RegisterUserPushTokenAPI {

    class Request(
        val token: String,
        override val secretKey: String,
        override val accessKey: String,
        override val requestDate: Date
    ) : GPSServerRequestWithAuth {

        override val apiRoute: GPSServerAPIRoutes = GPSServerAPIRoutes.REGISTER_USER_PUSH_TOKEN

        /**
         * The same token goes into both the auth parameters and the form fields under the one name
         * "token".
         */
        override val authParameters: Map<String, String> = mapOf(Keys.TOKEN.value to token)

        override val fieldParameters: Map<String, String> = mapOf(Keys.TOKEN.value to token)

        private enum class Keys(val value: String) {
            TOKEN("token")
        }
    }

    data class Response(override val resultCode: String) :APIResult
}
