/*
 * Defines the request and response shapes for listing areas with their notification flags for one
 * GPS device. The Request takes a gpsId plus credentials and date and exposes them through
 * GPSServerRequestWithAuth. The reply maps into Response, whose AreaEntity items carry the area
 * fields plus notification.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class GetAreaNotificationListAPI {

    data class Response(override val resultCode: String,
                        val areas: List<AreaEntity>?): APIResult
    /**
     * This entity repeats the plain area list fields and adds notification, but it is a separate
     * type, so edits to one do not carry over.
     */
    data class AreaEntity(val areaId: Long?,
                          val name: String?,
                          val registrationDate: String?,
                          val lat: Double?,
                          val lon: Double?,
                          val radius: Long?,
                          val quick: Boolean?,
                          val expiration: String?,
                          val notification: Boolean?)

    class Request(val gpsId: String,
                  override val secretKey: String,
                  override val accessKey: String,
                  override val requestDate: Date): GPSServerRequestWithAuth {
        /**
         * Keys holds the wire name once, so both maps below share the same field name.
         */
        enum class Keys(val value: String){
            GPSID("gps_id")
        }
        override val apiRoute = GPSServerAPIRoutes.GET_AREA_NOTIFICATION_LIST
        override val authParameters: Map<String, String> = mapOf(Keys.GPSID.value to gpsId)
        /**
         * The same gps_id pair goes into both the auth map and the field map, so renaming the key
         * in Keys changes both.
         */
        override val fieldParameters: Map<String, String> = mapOf(Keys.GPSID.value to gpsId)
    }
}
