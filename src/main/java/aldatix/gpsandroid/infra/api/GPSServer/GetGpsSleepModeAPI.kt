/*
 * Describes one request to the GPS server for a device's sleep-mode schedule and the shape of its
 * result. Request carries the gps_id plus the secret key, access key and request date that
 * GPSServerRequestWithAuth requires, and fixes the route to GET_GPS_SLEEP_MODE. Response holds the
 * result code, a sleep-mode flag, and for each weekday an enabled flag with start and end times as
 * strings; every field except resultCode is nullable.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date
import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

/**
 * スリープモード設定を取得 API
 */
class GetGpsSleepModeAPI {

    /**
     * Request パラメータ
     */
    class Request(
            val gpsId: String,
            override val secretKey: String,
            override val accessKey: String,
            override val requestDate: Date
    ) : GPSServerRequestWithAuth {

        /**
         * Request キー
         */
        enum class Keys(val value: String) {
            /**
             * The only key; its string "gps_id", not the enum name, becomes the map key that
             * fieldParameters builds.
             */
            GPS_ID("gps_id")
        }

        /**
         * Fixed for this class; authParameters below returns fieldParameters, so both maps hold
         * the same single gps_id entry.
         */
        override val apiRoute: GPSServerAPIRoutes
            get() = GPSServerAPIRoutes.GET_GPS_SLEEP_MODE

        /**
         * 認証パラメータ
         */
        override val authParameters: Map<String, String>
            get() = fieldParameters

        /**
         * 個別パラメータ
         */
        override val fieldParameters: Map<String, String>
            get() = mapOf(
                    Keys.GPS_ID.value to gpsId
            )
    }

    /**
     * Response スリープモード設定
     */
    data class Response(
            override val resultCode: String,
            val sleepMode: Boolean?,
            val sundayStatus: Boolean?,
            val mondayStatus: Boolean?,
            val tuesdayStatus: Boolean?,
            val wednesdayStatus: Boolean?,
            val thursdayStatus: Boolean?,
            val fridayStatus: Boolean?,
            val saturdayStatus: Boolean?,
            val sundayStartTime: String?,
            val mondayStartTime: String?,
            val tuesdayStartTime: String?,
            val wednesdayStartTime: String?,
            val thursdayStartTime: String?,
            val fridayStartTime: String?,
            val saturdayStartTime: String?,
            val sundayEndTime: String?,
            val mondayEndTime: String?,
            val tuesdayEndTime: String?,
            val wednesdayEndTime: String?,
            val thursdayEndTime: String?,
            val fridayEndTime: String?,
            val saturdayEndTime: String?
    ) : APIResult
}
