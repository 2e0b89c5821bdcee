/*
 * Defines the request and response for the server call on route EDIT_GPS_AIRPLANE. Request turns a
 * device id and an end_at string into identical auth and field maps that are rebuilt on every
 * read, while Response carries only a result code.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

/**
 *機内モード時間変更API
 */
class EditGPSAirplaneAPI {
    data class Response(override val resultCode: String) : APIResult

    class Request(
        val gpsId: String,
        val endAt: String,
        override val secretKey: String,
        override val accessKey: String,
        override val requestDate: Date
    ) : GPSServerRequestWithAuth {

        enum class Keys(val value: String) {
            GPSID("gps_id"),
            ENDAT("end_at"),
        }

        override val authParameters: Map<String, String>
            get() = buildMap {
                put(Keys.GPSID.value, gpsId)
                // endAt is passed through exactly as given, with no parsing or format check here,
                // and both keys are always present in the map.
                put(Keys.ENDAT.value, endAt)
            }
        override val fieldParameters: Map<String, String>
            get() = buildMap {
                put(Keys.GPSID.value, gpsId)
                put(Keys.ENDAT.value, endAt)
            }
        override val apiRoute: GPSServerAPIRoutes
            get() = GPSServerAPIRoutes.EDIT_GPS_AIRPLANE
    }
}
