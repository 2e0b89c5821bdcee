/*
 * Defines the request and response shapes for reading the fast-motion notification setting of one
 * GPS device. The Request carries gpsId, credentials and date for GPSServerRequestWithAuth, and
 * the reply maps into a Response holding one nullable flag.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class GetFastMotionAPI {

    /**
     * notification can be null, which is separate from false.
     */
    data class Response(override val resultCode: String,
                        val notification: Boolean?): APIResult

    class Request(val gpsId: String,
                  override val secretKey: String,
                  override val accessKey: String,
                  override val requestDate: Date): GPSServerRequestWithAuth {
        enum class Keys(val value: String){
            GPSID("gps_id")
        }
        override val apiRoute = GPSServerAPIRoutes.GET_FAST_MOTION_API
        override val authParameters: Map<String, String> = mapOf(Keys.GPSID.value to gpsId)
        /**
         * gps_id is sent in both the auth map and the field map.
         */
        override val fieldParameters: Map<String, String> = mapOf(Keys.GPSID.value to gpsId)
    }
}
