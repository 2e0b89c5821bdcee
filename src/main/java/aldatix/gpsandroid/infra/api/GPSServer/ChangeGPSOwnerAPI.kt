/*
 * Describes the change-GPS-owner call. The Request pairs a GPS id with a user id, both passed as
 * strings, and the Response carries only the server's result code.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

/**
 * GPS所有者変更API.
 *
 */
class ChangeGPSOwnerAPI() {

    class Request(val gpsId: String,
                  val userId: String,
                  override val secretKey: String,
                  override val accessKey: String,
                  override val requestDate: Date) : GPSServerRequestWithAuth {

        override val apiRoute: GPSServerAPIRoutes
            get() = GPSServerAPIRoutes.CHANGE_GPS_OWNER
        override val authParameters: Map<String, String>
            get() = mapOf(Keys.GPSID.value to gpsId,
                    Keys.USERID.value to userId)
        /**
         * Declared with non-null values, which still satisfies the String? map type because Map is
         * covariant in its value type; it holds the same pairs as authParameters.
         */
        override val fieldParameters: Map<String, String>
            get() = mapOf(Keys.GPSID.value to gpsId,
                    Keys.USERID.value to userId)

        /**
         * リクエストキー.
         */
        enum class Keys(val value: String) {
            // Keys are sent in snake_case, such as gps_id, not as the Kotlin property names.
            GPSID("gps_id"),
            USERID("user_id")
        }
    }

    data class Response(override val resultCode: String) : APIResult
}
