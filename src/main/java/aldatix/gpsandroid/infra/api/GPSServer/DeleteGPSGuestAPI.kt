/*
 * Describes the request and reply for the DELETE_GPS_GUEST route, which names both a GPS ID and a
 * user ID. Request supplies the credentials and request date, and Response returns only the result
 * code.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class DeleteGPSGuestAPI {
    class Request(
        val gpsId: String,
        val userId: String,
        override val secretKey: String,
        override val accessKey: String,
        override val requestDate: Date
    ) : GPSServerRequestWithAuth {
        override val apiRoute: GPSServerAPIRoutes get() = GPSServerAPIRoutes.DELETE_GPS_GUEST

        /**
         * Rebuilt on each read with gps_id then user_id; fieldParameters builds the same two
         * entries, so changing one map without the other makes them differ.
         */
        override val authParameters: Map<String, String> get() = mapOf(
                Keys.GPSID.value to gpsId,
                Keys.USERID.value to userId
        )

        override val fieldParameters: Map<String, String> get() = mapOf(
                Keys.GPSID.value to gpsId,
                Keys.USERID.value to userId
        )

        enum class Keys(val value: String) {
            GPSID("gps_id"),
            USERID("user_id")
        }
    }

    data class Response(
            override val resultCode: String
    ) : APIResult
}
