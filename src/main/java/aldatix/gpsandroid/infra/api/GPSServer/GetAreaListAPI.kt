/*
 * Defines the request and response shapes for the call that lists areas from the GPS server. A
 * Request supplies the secret key, access key, request date and route constant through
 * GPSServerRequestWithAuth, and the reply maps into Response with a list of AreaEntity records.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class GetAreaListAPI {

    /**
     * areas is nullable, so callers must handle a missing list apart from an empty one.
     */
    data class Response(override val resultCode: String,
                        val areas: List<AreaEntity>?): APIResult
    /**
     * Dates stay as strings here, so any parsing is left to the caller.
     */
    data class AreaEntity(val areaId: Long?,
                          val name: String?,
                          val registrationDate: String?,
                          val lat: Double?,
                          val lon: Double?,
                          val radius: Long?,
                          val quick: Boolean?,
                          val expiration: String?)

    class Request(override val secretKey: String,
                  override val accessKey: String,
                  override val requestDate: Date): GPSServerRequestWithAuth {
        override val apiRoute = GPSServerAPIRoutes.GET_AREA_LIST
        /**
         * Both parameter maps are empty, so only the keys, the request date and the route set this
         * call apart.
         */
        override val authParameters: Map<String, String> = emptyMap()
        override val queryParameters: Map<String, String> = emptyMap()
    }
}
