/*
 * Describes the delete-area call. The Request identifies the area by a single id string under the
 * key area_id, and the Response holds only a result code.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

/**
 * 拠点(エリア)設定削除API
 *
 */
class DeleteAreaAPI {
    /**
     * 拠点(エリア)設定削除リクエスト
     */
    class Request(val areaId: String,
                  override val secretKey: String,
                  override val accessKey: String,
                  override val requestDate: Date) : GPSServerRequestWithAuth {
        override val apiRoute: GPSServerAPIRoutes
            get() = GPSServerAPIRoutes.DELETE_AREA
        /**
         * Both maps hold the one area_id pair and are rebuilt on every read.
         */
        override val authParameters: Map<String, String>
            get() = mapOf(Keys.AREAID.value to areaId)
        override val fieldParameters: Map<String, String?>
            get() = mapOf(Keys.AREAID.value to areaId)

        enum class Keys(val value: String) {
            // The snake_case value, not the enum name, is the key placed in both maps.
            AREAID("area_id")
        }
    }

    /**
     * 拠点(エリア)設定削除レスポンス
     */
    data class Response(override val resultCode: String) : APIResult
}
