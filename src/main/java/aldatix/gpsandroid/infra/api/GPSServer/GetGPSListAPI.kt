/*
 * Describes the server's GPS-list call: a Request turns its optional device id, locus flag and
 * last access token into parameter maps under the GET_GPS_LIST route, and Response carries the
 * result code, a token and the devices. Each device entity in turn holds a list of recorded
 * positions. authParameters and fieldParameters fill their maps by the same steps from the same
 * fields, so they always hold identical entries.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date
import java.util.LinkedHashMap

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class GetGPSListAPI {
    class Request(
            val gpsId: String?,
            val getLocus: String?,
            val lastAccessToken: String?,
            override val secretKey: String,
            override val accessKey: String,
            override val requestDate: Date
    ) : GPSServerRequestWithAuth {

        /**
         * Both parameter maps take their key names only from here, so changing a value renames
         * that parameter in both.
         */
        enum class Keys(val value: String) {
            GPS_ID("gps_id"),
            GET_LOCUS("get_locus"),
            LAST_ACCESS_TOKEN("last_access_token");
        }

        override val apiRoute: GPSServerAPIRoutes
            get() = GPSServerAPIRoutes.GET_GPS_LIST

        override val authParameters: Map<String, String>
            get() {
                // Each null field is left out rather than sent, and LinkedHashMap keeps insertion
                // order: with only gpsId = "5" the map is {gps_id=5}, and with all three set the
                // order is gps_id, get_locus, last_access_token.
                return LinkedHashMap<String, String>().also {
                    gpsId?.let { id -> it.put(Keys.GPS_ID.value, id) }
                    getLocus?.let { loc -> it.put(Keys.GET_LOCUS.value, loc) }
                    lastAccessToken?.let { token -> it.put(Keys.LAST_ACCESS_TOKEN.value, token) }
                }
            }

        override val fieldParameters: Map<String, String>
            get() {
                // Mirrors authParameters entry for entry, so an edit here needs the same edit
                // there.
                return LinkedHashMap<String, String>().also {
                    gpsId?.let { id -> it.put(Keys.GPS_ID.value, id) }
                    getLocus?.let { loc -> it.put(Keys.GET_LOCUS.value, loc) }
                    lastAccessToken?.let { token -> it.put(Keys.LAST_ACCESS_TOKEN.value, token) }
                }
            }
    }

    /**
     * Every field except resultCode is nullable, so callers must handle a missing device list.
     */
    data class Response (
            override val resultCode: String,
            val lastAccessToken: String?,
            val devices: List<GPSDeviceEntity>?
    ) : APIResult

    data class GPSDeviceEntity(
            val gpsId: Long?,
            val name: String?,
            val registrationDate: String?,
            val appVersion: String?,
            val firmVersion: String?,
            val hasUpdater: Boolean?,
            val inUpdateProgress: Boolean?,
            val gpsIcon: String?,
            val isOwns: Boolean?,
            val licenseStatus: String?,
            val licenseExpiration: String?,
            val battery: Short?,
            val distance: Int?,
            val airplane: Boolean?,
            val airplaneState: Int?,
            val airplaneEndTime: String?,
            val sleepmode: Boolean?,
            val sleepmodeEndTime: String?,
            val isDummy: Boolean?,
            val locus: List<GPSLociEntity>?
    )

    /**
     * One position of a device, with every field nullable.
     */
    data class GPSLociEntity(
            val time: String?,
            val lat: Double?,
            val lon: Double?,
            val accuracy: Long?
    )
}
