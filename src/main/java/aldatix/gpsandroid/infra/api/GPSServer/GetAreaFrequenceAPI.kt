/*
 * Describes the request and reply for fetching area frequency locations: Request holds only
 * credentials and the date, and Response gives a nullable list of LocationEntity whose fields are
 * all nullable too.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date
import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class GetAreaFrequenceAPI {

    class Request(
        override val secretKey: String,
        override val accessKey: String,
        override val requestDate: Date
    ) : GPSServerRequestWithAuth {

        override val authParameters: Map<String, String> get() = emptyMap()
        /**
         * Overrides queryParameters instead of fieldParameters, and both this map and
         * authParameters are empty, so the request adds no parameters of its own.
         */
        override val queryParameters: Map<String, String> get() = emptyMap()
        override val apiRoute: GPSServerAPIRoutes get() = GPSServerAPIRoutes.GET_AREA_FREQUENCE

    }

    data class Response(
        override val resultCode: String,
        val locations: List<LocationEntity>?
    ) : APIResult

    data class LocationEntity(
        val name: String?,
        val lat: Double?,
        val lon: Double?,
        val gpsId: Long?,
        val placeId: Long?
    )

}
