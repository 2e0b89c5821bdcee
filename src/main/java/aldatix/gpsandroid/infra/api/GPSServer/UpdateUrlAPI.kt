/*
 * Defines the request and response for the GPS update URL call: Request sends one gps_id field on
 * the GET_GPS_UPDATE_URL_API route, and Response holds a result code plus nullable url, version,
 * description, sum and serviceid.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class UpdateUrlAPI {
    class Request(
            val gpsId:String,
            override val secretKey: String,
            override val accessKey: String,
            override val requestDate: Date
    ) : GPSServerRequestWithAuth {

        override val apiRoute: GPSServerAPIRoutes = GPSServerAPIRoutes.GET_GPS_UPDATE_URL_API

        override val fieldParameters: Map<String, String>
            get() {
                return mapOf(
                        Keys.GPSID.value to gpsId
                )
            }

        /**
         * Returns the same map as fieldParameters, so any field added there also appears among the
         * auth parameters.
         */
        override val authParameters: Map<String, String>
            get() = this.fieldParameters

        enum class Keys (val value: String) {
            GPSID("gps_id")
        }
    }

    data class Response(
            override val resultCode: String,
            val url:String?,
            val version:String?,
            val description:String?,
            val sum:String?,
            val serviceid:String?
    ): APIResult
}
