/*
 * Defines the request and response for the server call on route EDIT_AREA_NOTIFICATION. Request
 * holds a device id, an area id, an optional notification and the credential fields, while
 * Response carries only a result code. Both parameter maps are rebuilt from the same keys on every
 * read, so the auth parameters and the field parameters always match.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class EditAreaNotificationAPI {
    data class Response(override val resultCode: String) : APIResult

    class Request(
        val gpsId: String,
        val areaId: String,
        val notification: String?,
        override val secretKey: String,
        override val accessKey: String,
        override val requestDate: Date
    ) : GPSServerRequestWithAuth {

        enum class Keys(val value: String){
            GPSID("gps_id"),
            AREAID("area_id"),
            NOTIFICATION("notification")
        }

        override val authParameters: Map<String, String>
            get() = buildMap {
                put(Keys.GPSID.value, gpsId)
                put(Keys.AREAID.value, areaId)
                // A null notification leaves its key out, so the map then holds only gps_id and
                // area_id rather than an empty notification value.
                notification?.let { put(Keys.NOTIFICATION.value, it) }
            }
        override val fieldParameters: Map<String, String>
            get() = buildMap {
                put(Keys.GPSID.value, gpsId)
                put(Keys.AREAID.value, areaId)
                notification?.let { put(Keys.NOTIFICATION.value, it) }
            }
        override val apiRoute: GPSServerAPIRoutes
            get() = GPSServerAPIRoutes.EDIT_AREA_NOTIFICATION
    }
}
