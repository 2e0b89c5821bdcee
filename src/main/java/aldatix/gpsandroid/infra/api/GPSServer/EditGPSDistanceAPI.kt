/*
 * Describes the GPS server call that changes a GPS unit's distance. The nested Request supplies
 * the route, the credentials and two parameter maps, and Response holds only the returned result
 * code. Each getter rebuilds its map from gpsId and distance on every read, so both maps always
 * hold the same two pairs.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class EditGPSDistanceAPI {

    class Request(
            val gpsId: String,
            val distance: String,
            override val secretKey: String,
            override val accessKey: String,
            override val requestDate: Date
    ) : GPSServerRequestWithAuth {

        /**
         * Wire names for the parameters; both maps below use these values, so changing one here
         * changes both maps at once.
         */
        enum class Keys(val value: String) {
            GPSID("gps_id"),
            DISTANCE("distance"),
        }

        override val apiRoute: GPSServerAPIRoutes get() {
            return GPSServerAPIRoutes.EDIT_GPS_DISTANCE
        }

        override val authParameters: Map<String, String> get() {
            return mapOf(
                    Keys.GPSID.value to gpsId,
                    Keys.DISTANCE.value to distance
            )
        }

        override val fieldParameters: Map<String, String> get() {
            return mapOf(
                    Keys.GPSID.value to gpsId,
                    Keys.DISTANCE.value to distance
            )
        }

    }

    data class Response(override val resultCode: String
    ) : APIResult
}
