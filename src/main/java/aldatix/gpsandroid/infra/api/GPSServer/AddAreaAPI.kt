/*
 * Describes one call to the server's add-area route. A Request carries a name and coordinates as
 * strings, plus the auth fields required by GPSServerRequestWithAuth. A Response returns a result
 * code and an AreaEntity that may be null. The nested Keys enum supplies the parameter names used
 * by both request maps.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

/**
 * 拠点(エリア)追加API.
 *
 */
class AddAreaAPI {
    /**
     * リクエスト.
     */
    class Request(
        val name: String,
        val lat: String,
        val lon: String,
        override val secretKey: String,
        override val accessKey: String,
        override val requestDate: Date
    ) : GPSServerRequestWithAuth {
        override val apiRoute: GPSServerAPIRoutes
            get() = GPSServerAPIRoutes.ADD_AREA
        /**
         * Built anew on each read from the same three pairs as fieldParameters, so a key change in
         * one map should be made in the other too.
         */
        override val authParameters: Map<String, String>
            get() = mapOf(Keys.NAME.value to name,
                    Keys.LAT.value to lat,
                    Keys.LON.value to lon)
        override val fieldParameters: Map<String, String?>
            get() = mapOf(Keys.NAME.value to name,
                    Keys.LAT.value to lat,
                    Keys.LON.value to lon)

        /**
         * リクエストキー.
         */
        enum class Keys(val value: String) {
            // The string value, not the constant name, is the key placed in the maps; for example,
            // LAT yields "lat".
            NAME("name"),
            LAT("lat"),
            LON("lon")
        }
    }

    /**
     * レスポンス.
     */
    data class Response(override val resultCode: String, val area: AreaEntity?) :
            APIResult

    /**
     * Areaエンティティ.
     */
    data class AreaEntity(val areaId: Long?,
                          val name: String?,
                          val registrationDate: String?,
                          val lat: Double?,
                          val lon: Double?,
                          val radius: Long?)
}
