/*
 * A Request pairs a GPS id with the credentials and date that GPSServerRequestWithAuth requires,
 * and targets the GET_GPS_OUTDOOR route. Response holds the result code and an optional outdoor
 * flag.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class GetGPSOutdoorAPI {
    class Request(val gpsId : String, override val secretKey : String, override val accessKey : String, override val requestDate : Date) : GPSServerRequestWithAuth {
        override val apiRoute: GPSServerAPIRoutes get() {
            return GPSServerAPIRoutes.GET_GPS_OUTDOOR
        }

        /**
         * The GPS id appears under the same key in both the auth map and the field map.
         */
        override val authParameters: Map<String, String> get() {
            return mapOf(Keys.GPSID.value to gpsId)
        }

        override val fieldParameters: Map<String, String> get() {
            return mapOf(Keys.GPSID.value to gpsId)
        }

         enum class Keys(val value: String) {
            GPSID("gps_id")
        }
    }

    /**
     * outdoorImportance is nullable, so a response can lack the flag.
     */
    data class Response(override val resultCode: String, val outdoorImportance: Boolean?) : APIResult
}
