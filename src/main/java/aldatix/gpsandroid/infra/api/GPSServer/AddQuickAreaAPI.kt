/*
 * Describes the add-quick-area call, which sends only a latitude and longitude as strings,
 * together with the auth fields, and gets back just a result code. Unlike the add-area call, it
 * sends no name, and its Response carries no area.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

/**
 * クイックエリア追加API.
 *
 */
class AddQuickAreaAPI() {

    class Request(val lat: String,
                  val lon: String,
                  override val secretKey: String,
                  override val accessKey: String,
                  override val requestDate: Date) : GPSServerRequestWithAuth {
        override val apiRoute: GPSServerAPIRoutes
            get() = GPSServerAPIRoutes.ADD_QUICK_AREA
        override val authParameters: Map<String, String>
            get() = mapOf(Keys.LAT.value to lat,
                    Keys.LON.value to lon)
        /**
         * Rebuilt on every read from the same two pairs as authParameters.
         */
        override val fieldParameters: Map<String, String?>
            get() = mapOf(Keys.LAT.value to lat,
                    Keys.LON.value to lon)

        enum class Keys(val value: String){
            LAT("lat"),
            LON("lon")
        }
    }

    data class Response(override val resultCode: String) : APIResult
}
