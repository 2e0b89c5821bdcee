/*
 * Describes the request and reply for changing the user's name on the GPS server: Request carries
 * the credentials, request date, EDIT_USER_NAME route and new name, and Response holds only the
 * result code.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date
import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class EditUserNameAPI {

    // region Request

    /**
     * ユーザー名を変更するリクエスト
     */
    class Request(
        val name: String,
        override val secretKey: String,
        override val accessKey: String,
        override val requestDate: Date
    ) : GPSServerRequestWithAuth {

        /**
         * Built anew on each read; fieldParameters returns the same single pair, and both take
         * their key from Keys.NAME.
         */
        override val authParameters: Map<String, String> get() = mapOf(
            Keys.NAME.value to name
        )

        override val fieldParameters: Map<String, String> get() = mapOf(
            Keys.NAME.value to name
        )

        override val apiRoute: GPSServerAPIRoutes get() = GPSServerAPIRoutes.EDIT_USER_NAME

        /**
         * ユーザー名を変更するAPIのRequestのキー
         * @property value [String] key
         */
        enum class Keys(val value: String) {
            NAME("name")
        }

    }

    // endregion

    // region Response

    data class Response(override val resultCode: String) : APIResult

    // endregion

}
