/*
 * Describes the GPS server call that uploads a new icon for a GPS unit as a multipart request.
 * Request gives the route, the credentials, an auth map, the image as a file part and the id as a
 * plain text part. Response carries the result code and a nullable image string. Every getter
 * builds new bodies from gpsId and image each time it is read.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.FilePartInterface
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequestWithAuth

class EditGPSIconAPI {

    class Request(
            val gpsId: String,
            val image: ByteArray,
            override val secretKey: String,
            override val accessKey: String,
            override val requestDate: Date
    ) : GPSServerRequestWithAuth, FilePartInterface {

        enum class Keys(val value: String) {
            GPSID("gps_id"),
            IMAGE("image"),
        }

        /**
         * Sent as the file name of the image part; the part's content type is always image/png,
         * whatever format the bytes in image are.
         */
        private val fileName = "icon.png"

        override val apiRoute: GPSServerAPIRoutes get() {
            return GPSServerAPIRoutes.EDIT_GPS_ICON
        }

        /**
         * Unlike the other edit requests here, this map holds only the id, because the image bytes
         * travel in the file part instead.
         */
        override val authParameters: Map<String, String> get() {
            return mapOf(
                    Keys.GPSID.value to gpsId
            )
        }

        override val filePartParameter: MultipartBody.Part get() {
            return MultipartBody.Part.createFormData(
                    Keys.IMAGE.value,
                    fileName,
                    RequestBody.create(
                            "image/png".toMediaTypeOrNull(),
                            image
                    )
            )
        }

        override val partParameters: Map<String, RequestBody> get() {
            return mapOf(
                    Keys.GPSID.value to RequestBody.create(
                            "text/plain".toMediaTypeOrNull(),
                            gpsId
                    )
            )
        }

    }

    data class Response(override val resultCode: String,
                        val image: String?
    ) : APIResult
}
