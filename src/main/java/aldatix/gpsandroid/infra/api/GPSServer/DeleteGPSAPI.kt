/*
 * Describes the request and reply for the server call on the DELETE_GPS route, keyed by one GPS
 * ID. Request adds the credentials and request date, and Response carries only the result code.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class DeleteGPSAPI {
    class Request(
        val gpsId: String,
        override val secretKey: String,
        override val accessKey: String,
        override val requestDate: Date
    ) : GPSServerRequestWithAuth {
        override val apiRoute: GPSServerAPIRoutes get() = GPSServerAPIRoutes.DELETE_GPS

        /**
         * Rebuilt on every read and identical to fieldParameters, with one gps_id entry, so both
         * maps match for any one request.
         */
        override val authParameters: Map<String, String> get() = mapOf(
                Keys.GPSID.value to gpsId
        )

        override val fieldParameters: Map<String, String> get() = mapOf(
                Keys.GPSID.value to gpsId
        )

        enum class Keys(val value: String) {
            GPSID("gps_id")
        }
    }

    data class Response(
            override val resultCode: String
    ) : APIResult
}
