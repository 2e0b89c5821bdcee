/*
 * Request and response shapes for fetching the owner and guest list of one GPS unit. The request
 * matches the battery request in form: credentials, a request date, its own route, and the gps id
 * under "gps_id" in both auth and field parameters. The response returns an owner entity and a
 * list of guest entities.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class GetGPSGuestListAPI {

    class Request(
        val gpsId: String,
        override val secretKey: String,
        override val accessKey: String,
        override val requestDate: Date
    ) :
        GPSServerRequestWithAuth {
        override val apiRoute: GPSServerAPIRoutes
            get() = GPSServerAPIRoutes.GET_GPS_GUEST_LIST

        enum class Keys(val value: String) {
            GPSID("gps_id")
        }

        override val authParameters: Map<String, String>
            get() = mapOf(
                Keys.GPSID.value to gpsId
            )

        override val fieldParameters: Map<String, String>
            get() = mapOf(
                Keys.GPSID.value to gpsId
            )
    }

    /**
     * Owner and guests are both nullable apart from resultCode, so each needs its own null check.
     */
    data class Response(
        override val resultCode: String,
        val owner: GPSOwnerEntity?,
        val guests: List<GPSGuestEntity>?
    ) : APIResult

    data class GPSOwnerEntity(
        val name: String?,
        val userId: Long?,
        val image: String?
    )

    /**
     * Same fields as the owner plus canRemove, which is nullable, so null is a third state
     * distinct from true and false.
     */
    data class GPSGuestEntity(
        val name: String?,
        val userId: Long?,
        val image: String?,
        val canRemove: Boolean?
    )


}
