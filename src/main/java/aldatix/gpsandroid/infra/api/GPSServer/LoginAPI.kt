/*
 * Defines the login call. The request sends email, password and key as form fields under the names
 * held in Keys. The response returns a result code plus an access key that may be absent.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequest

class LoginAPI {
    class Request(
            val email: String,
            val password: String,
            val key: String
    ) : GPSServerRequest {
        override val apiRoute = GPSServerAPIRoutes.LOGIN

        /**
         * Rebuilt as a new map on each read, so the three entries always carry the wire names from
         * Keys.
         */
        override val fieldParameters: Map<String, String>
            get() {
                val map = mutableMapOf<String, String>()
                with(map) {
                    put(Keys.EMAIL.value, email)
                    put(Keys.PASSWORD.value, password)
                    put(Keys.KEY.value, key)
                }
                return map
            }

        enum class Keys(val value: String) {
            EMAIL("email"),
            PASSWORD("password"),
            KEY("key")
        }
    }

    data class Response(
            override val resultCode: String,
            val apiAccessKey: String?
    ) : APIResult
}
