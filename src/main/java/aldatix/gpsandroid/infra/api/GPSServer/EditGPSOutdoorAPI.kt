/*
 * Describes the GPS server call that sets a GPS unit's outdoor importance, which is passed as a
 * string. Request supplies the route, the credentials and two parameter maps, and Response returns
 * only the result code.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class EditGPSOutdoorAPI {

    class Request(
            val gpsId: String,
            val outdoorImportance: String,
            override val secretKey: String,
            override val accessKey: String,
            override val requestDate: Date
    ) : GPSServerRequestWithAuth {

        enum class Keys(val value: String) {
            GPSID("gps_id"),
            OUTDOOR_IMPORTANCE("outdoor_importance"),
        }

        override val apiRoute: GPSServerAPIRoutes get() {
            return GPSServerAPIRoutes.EDIT_GPS_OUTDOOR
        }

        /**
         * Filled as a mutable map but exposed as a read-only Map; each read makes a fresh map, so
         * a change to one result never shows up in another.
         */
        override val authParameters: Map<String, String> get() {
            val map = mutableMapOf<String, String>()

            map[Keys.GPSID.value] = gpsId
            map[Keys.OUTDOOR_IMPORTANCE.value] = outdoorImportance

            return map
        }
        /**
         * Holds the same two entries as authParameters, so adding a key to one getter without the
         * other makes the two maps differ.
         */
        override val fieldParameters: Map<String, String> get() {
            val map = mutableMapOf<String, String>()

            map[Keys.GPSID.value] = gpsId
            map[Keys.OUTDOOR_IMPORTANCE.value] = outdoorImportance

            return map
        }
    }

    data class Response(override val resultCode: String
    ) : APIResult
}
