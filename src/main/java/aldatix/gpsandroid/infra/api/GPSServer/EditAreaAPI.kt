/*
 * Describes the request and reply for the EDIT_AREA route. Request always sends the area ID and
 * adds name, lat and lon only when they are non-null, so a caller can change just some of them;
 * Response returns the result code and the area, which may be null.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class EditAreaAPI {
    class Request(
        val areaId: String,
        val name: String?,
        val lat: String?,
        val lon: String?,
        override val secretKey: String,
        override val accessKey: String,
        override val requestDate: Date
    ) : GPSServerRequestWithAuth {
        override val apiRoute: GPSServerAPIRoutes get() = GPSServerAPIRoutes.EDIT_AREA

        /**
         * Starts from area_id and adds each optional field only when it is non-null; for example,
         * name "Home" with lat and lon null gives {area_id, name}, and the null keys are left out
         * entirely.
         */
        override val authParameters: Map<String, String> get() {
            val map = mutableMapOf(
                    Keys.AREAID.value to areaId
            )
            name?.let {
                map[Keys.NAME.value] = it
            }
            lat?.let {
                map[Keys.LAT.value] = it
            }
            lon?.let {
                map[Keys.LON.value] = it
            }
            return map
        }

        /**
         * Built by the same steps as authParameters, so both maps hold the same keys for any one
         * request.
         */
        override val fieldParameters: Map<String, String> get() {
            val map = mutableMapOf(
                    Keys.AREAID.value to areaId
            )
            name?.let {
                map[Keys.NAME.value] = it
            }
            lat?.let {
                map[Keys.LAT.value] = it
            }
            lon?.let {
                map[Keys.LON.value] = it
            }
            return map
        }

        enum class Keys(val value: String) {
            AREAID("area_id"),
            NAME("name"),
            LAT("lat"),
            LON("lon")
        }
    }

    data class Response(
            override val resultCode: String,
            val area: AreaEntity?
    ) : APIResult

    /**
     * Every field is nullable, so any value may be absent from the reply.
     */
    data class AreaEntity(
            val areaId: Long?,
            val name: String?,
            val registrationDate: String?,
            val lat: Double?,
            val lon: Double?,
            val radius: Long?
    )
}
