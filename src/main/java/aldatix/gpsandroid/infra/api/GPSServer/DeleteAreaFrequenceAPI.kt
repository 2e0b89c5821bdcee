/*
 * Describes the request and reply for the server call on the DELETE_AREA_FREQUENCE route. Request
 * carries the credentials, the request date and a place ID, and Response holds only the result
 * code through APIResult.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class DeleteAreaFrequenceAPI {
    class Request(
        val placeId: String,
        override val secretKey: String,
        override val accessKey: String,
        override val requestDate: Date
    ) : GPSServerRequestWithAuth {
        override val apiRoute: GPSServerAPIRoutes get() = GPSServerAPIRoutes.DELETE_AREA_FREQUENCE

        /**
         * A new map is built on each read, holding just place_id, the same single entry that
         * fieldParameters returns.
         */
        override val authParameters: Map<String, String> get() = mapOf(
                Keys.PLACEID.value to placeId
        )

        override val fieldParameters: Map<String, String> get() = mapOf(
                Keys.PLACEID.value to placeId
        )

        enum class Keys(val value: String) {
            PLACEID("place_id")
        }
    }

    data class Response(
            override val resultCode: String
    ) : APIResult
}
