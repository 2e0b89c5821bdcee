/*
 * Describes the GPS server call that renames a GPS unit. Request gives the route, the credentials
 * and the parameter maps, and Response gives the result code. authParameters and fieldParameters
 * are built from the same two pairs on every read, so a change to one key must be made in both.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class EditGPSNameAPI {

    class Request(
            val gpsId: String,
            val name: String,
            override val secretKey: String,
            override val accessKey: String,
            override val requestDate: Date
    ) : GPSServerRequestWithAuth {

        /**
         * The entry is named GPS_ID here and GPSID in the other edit requests, but the wire value
         * is gps_id in all of them.
         */
        enum class Keys(val value: String) {
            GPS_ID("gps_id"),
            NAME("name"),
        }

        override val apiRoute: GPSServerAPIRoutes get() {
            return GPSServerAPIRoutes.EDIT_GPS_NAME
        }

        override val authParameters: Map<String, String> get() {
            return mapOf(
                    Keys.GPS_ID.value to gpsId,
                    Keys.NAME.value to name
            )
        }

        override val fieldParameters: Map<String, String> get() {
            return mapOf(
                    Keys.GPS_ID.value to gpsId,
                    Keys.NAME.value to name
            )
        }
    }

    data class Response(override val resultCode: String
    ) : APIResult
}
