/*
 * Request and response shapes for asking the GPS server for one GPS unit's battery level. The
 * request carries the gps id plus credentials and a request date, names its route, and puts the
 * gps id under the same key in both its auth and field parameter maps. The response pairs a result
 * code with a nullable battery value.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class GetGPSBatteryAPI {

    class Request(
        val gpsId: String,
        override val secretKey: String,
        override val accessKey: String,
        override val requestDate: Date
    ) :
        GPSServerRequestWithAuth {
        override val apiRoute: GPSServerAPIRoutes
            get() = GPSServerAPIRoutes.GET_GPS_BATTERY

        /**
         * Both parameter maps read their key from here, so the wire name stays the same in each.
         */
        enum class Keys(val value: String) {
            GPSID("gps_id")
        }

        override val authParameters: Map<String, String>
            get() = mapOf(
                Keys.GPSID.value to gpsId
            )

        override val fieldParameters: Map<String, String>
            get() = mapOf(
                Keys.GPSID.value to gpsId
            )
    }

    data class Response(
        override val resultCode: String,
        val battery: Int?
    ) : APIResult
}
