/*
 * Describes the request and reply for extending a GPS entry's expiry after a purchase: Request
 * carries the GPS id with the purchase token, package name and product id, plus credentials and
 * date, and Response returns the result code with the license expiration as a string.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date
import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class ExtendGPSAPI {

    class Request(
        val gpsId: String,
        val purchaseToken: String,
        val packageName: String,
        val productId: String,
        override val secretKey: String,
        override val accessKey: String,
        override val requestDate: Date
    ) : GPSServerRequestWithAuth {

        /**
         * The four purchase values appear under the same snake_case keys here and in
         * fieldParameters, and each read builds a new map, so adding a field means editing both
         * maps.
         */
        override val authParameters: Map<String, String> get() = mapOf(
            Keys.GPS_ID.value to gpsId,
            Keys.PURCHASE_TOKEN.value to purchaseToken,
            Keys.PACKAGE_NAME.value to packageName,
            Keys.PRODUCT_ID.value to productId
        )

        override val fieldParameters: Map<String, String> get() = mapOf(
            Keys.GPS_ID.value to gpsId,
            Keys.PURCHASE_TOKEN.value to purchaseToken,
            Keys.PACKAGE_NAME.value to packageName,
            Keys.PRODUCT_ID.value to productId
        )

        override val apiRoute: GPSServerAPIRoutes get() = GPSServerAPIRoutes.EXTEND_GPS

        /**
         * GPSの期限延長APIを呼び出す際に使うRequestのKey
         * @property value [String] key
         */
        enum class Keys(val value: String) {
            GPS_ID("gps_id"),
            PURCHASE_TOKEN("purchase_token"),
            PACKAGE_NAME("package_name"),
            PRODUCT_ID("product_id")
        }

    }

    data class Response(
        override val resultCode: String,
        val license_expiration: String
    ) : APIResult

}
