package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class DeleteGPSGuestAPI {
    class Request(
        val gpsId: String,
        val userId: String,
        override val secretKey: String,
        override val accessKey: String,
        override val requestDate: Date
    ) : GPSServerRequestWithAuth {
        override fun getApiRoute(): GPSServerAPIRoutes = GPSServerAPIRoutes.DELETE_GPS_GUEST

        /**
         * Both gpsId and userId are always sent. This map must list the same pairs as
         * getFieldParameters.
         */
        override fun getAuthParameters(): Map<String, String> = mapOf(
                Keys.GPSID.value to gpsId,
                Keys.USERID.value to userId
        )

        override fun getFieldParameters(): Map<String, String> = mapOf(
                Keys.GPSID.value to gpsId,
                Keys.USERID.value to userId
        )

        /**
         * The two names must stay distinct, or mapOf keeps only the last pair with a repeated key.
         */
        enum class Keys(val value: String) {
            GPSID("gps_id"),
            USERID("user_id")
        }
    }

    data class Response(
            override val resultCode: String
    ) : APIResult
}
