package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class GetGPSOutdoorAPI {
    class Request(val gpsId : String, override val secretKey : String, override val accessKey : String, override val requestDate : Date) : GPSServerRequestWithAuth {
        override fun getApiRoute(): GPSServerAPIRoutes {
            return GPSServerAPIRoutes.GET_GPS_OUTDOOR
        }

        /**
         * The same gps_id pair goes into both the auth and field maps; both read Keys.GPSID, so
         * one rename changes each.
         */
        override fun getAuthParameters(): Map<String, String> {
            return mapOf(Keys.GPSID.value to gpsId)
        }

        override fun getFieldParameters(): Map<String, String> {
            return mapOf(Keys.GPSID.value to gpsId)
        }

         enum class Keys(val value: String) {
            GPSID("gps_id")
        }
    }

    /**
     * outdoorImportance is nullable; callers must handle null.
     */
    data class Response(override val resultCode: String, val outdoorImportance: Boolean?) : APIResult
}
