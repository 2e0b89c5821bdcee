package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class DeleteGPSAPI {
    class Request(
        val gpsId: String,
        override val secretKey: String,
        override val accessKey: String,
        override val requestDate: Date
    ) : GPSServerRequestWithAuth {
        override fun getApiRoute(): GPSServerAPIRoutes = GPSServerAPIRoutes.DELETE_GPS

        /**
         * Mirrors getFieldParameters entry for entry; a key added to one map belongs in the other.
         */
        override fun getAuthParameters(): Map<String, String> = mapOf(
                Keys.GPSID.value to gpsId
        )

        override fun getFieldParameters(): Map<String, String> = mapOf(
                Keys.GPSID.value to gpsId
        )

        /**
         * These strings are the parameter names sent for this request.
         */
        enum class Keys(val value: String) {
            GPSID("gps_id")
        }
    }

    data class Response(
            override val resultCode: String
    ) : APIResult
}
