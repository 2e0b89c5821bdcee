/*
 * Defines the request and response for the server call on route EDIT_FAST_MOTION_API, which takes
 * a device id and an optional notification. Request builds its auth map and its field map from the
 * same keys on each read, so the two never diverge, and Response carries only a result code.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class EditFastMotionAPI {
    data class Response(override val resultCode: String) : APIResult

    class Request(
        val gpsId: String,
        val notification: String?,
        override val secretKey: String,
        override val accessKey: String,
        override val requestDate: Date
    ) : GPSServerRequestWithAuth {

        enum class Keys(val value: String) {
            GPSID("gps_id"),
            NOTIFICATION("notification")
        }

        override val authParameters: Map<String, String>
            get() = buildMap {
                put(Keys.GPSID.value, gpsId)
                // With notification null, only gps_id is put, giving a one-entry map for both auth
                // and fields.
                notification?.let { put(Keys.NOTIFICATION.value, it) }
            }
        override val fieldParameters: Map<String, String>
            get() = buildMap {
                put(Keys.GPSID.value, gpsId)
                notification?.let { put(Keys.NOTIFICATION.value, it) }
            }
        override val apiRoute: GPSServerAPIRoutes
            get() = GPSServerAPIRoutes.EDIT_FAST_MOTION_API
    }
}
