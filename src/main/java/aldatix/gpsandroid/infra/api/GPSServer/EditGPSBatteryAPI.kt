/*
 * Defines the request and response for the server call on route EDIT_GPS_BATTERY. Request turns a
 * device id and a battery string into identical auth and field maps that are rebuilt on every
 * read, while Response carries only a result code.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

/**
 * GPS端末のバッテリー変更API
 */
class EditGPSBatteryAPI {
    data class Response(override val resultCode: String) : APIResult

    class Request(
        val gpsId: String,
        val battery: String,
        override val secretKey: String,
        override val accessKey: String,
        override val requestDate: Date
    ) : GPSServerRequestWithAuth {

        enum class Keys(val value: String) {
            GPSID("gps_id"),
            BATTERY("battery"),
        }

        override val authParameters: Map<String, String>
            get() = buildMap {
                put(Keys.GPSID.value, gpsId)
                // battery goes out as the caller's string unchanged, so any conversion from a
                // number has to happen before the Request is built.
                put(Keys.BATTERY.value, battery)
            }
        override val fieldParameters: Map<String, String>
            get() = buildMap {
                put(Keys.GPSID.value, gpsId)
                put(Keys.BATTERY.value, battery)
            }
        override val apiRoute: GPSServerAPIRoutes
            get() = GPSServerAPIRoutes.EDIT_GPS_BATTERY
    }
}
