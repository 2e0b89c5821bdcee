/*
 * Defines the request and response for verifying a GPS share: Request sends one token field on the
 * VERIFY_GPS_SHARE route, and Response returns a result code with a nullable gpsId.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class VerifyGpsShareAPI {
    class Request(
            val token:String,
            override val secretKey: String,
            override val accessKey: String,
            override val requestDate: Date
    ) : GPSServerRequestWithAuth {

        override val apiRoute: GPSServerAPIRoutes = GPSServerAPIRoutes.VERIFY_GPS_SHARE

        override val fieldParameters: Map<String, String>
            get() {
                return mapOf(
                        Keys.TOKEN.value to token
                )
            }

        /**
         * Returns the same map as fieldParameters, so the token also appears among the auth
         * parameters.
         */
        override val authParameters: Map<String, String>
            get() = this.fieldParameters

        enum class Keys (val value: String) {
            TOKEN("token")
        }
    }

    data class Response(
            override val resultCode: String,
            val gpsId:String?
    ): APIResult
}
