/*
 * Describes the request and response for the server call that changes the user's email. The
 * request sends the email as its single field and also uses it as its only auth parameter,
 * alongside the inherited credentials, and the response carries only a result code.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class EditUserEmailAPI {
    class Request(
            val email: String,
            override val secretKey: String,
            override val accessKey: String,
            override val requestDate: Date
    ) : GPSServerRequestWithAuth {
        override val apiRoute: GPSServerAPIRoutes
            get() = GPSServerAPIRoutes.EDIT_USER_EMAIL
        override val fieldParameters: Map<String, String>
            get() = mapOf(
                    Keys.EMAIL.value to email
            )
        /**
         * This builds a separate map with the same single key and value as fieldParameters. Adding
         * a field to one map does not add it to the other.
         */
        override val authParameters: Map<String, String>
            get() = mapOf(Keys.EMAIL.value to email)

        enum class Keys(val value: String) {
            EMAIL("email")
        }
    }

    data class Response(override val resultCode: String) : APIResult
}
