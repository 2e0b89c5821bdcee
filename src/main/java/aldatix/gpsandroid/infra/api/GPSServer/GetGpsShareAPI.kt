/*
 * A Request pairs a GPS id with the credentials and date that GPSServerRequestWithAuth requires,
 * for the GET_GPS_SHARE route. Response holds the result code, an optional share link and its
 * expiration.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class GetGpsShareAPI {
    class Request(val gpsId : String, override val secretKey : String, override val accessKey : String, override val requestDate : Date) : GPSServerRequestWithAuth {
        override val apiRoute: GPSServerAPIRoutes get() {
            return GPSServerAPIRoutes.GET_GPS_SHARE
        }

        /**
         * Both maps carry the GPS id under the same key.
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
     * Expiration arrives as a plain String, not a Date.
     */
    data class Response(override val resultCode: String, val shareLink : String?, val expiration: String?) : APIResult
}
