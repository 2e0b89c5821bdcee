/*
 * Describes the request and response for the server call that uploads a new user icon. The request
 * sends the image bytes as a multipart file part labelled as PNG, and it supplies no auth
 * parameters. The response returns a result code and an optional image string.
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

class EditUserIconAPI {
    class Request(
            val image: ByteArray,
            override val secretKey: String,
            override val accessKey: String,
            override val requestDate: Date
    ) : GPSServerRequestWithAuth, FilePartInterface {

        /**
         * Fixed name sent with every upload, whatever the bytes actually contain.
         */
        private val fileName = "icon.png"

        override val apiRoute: GPSServerAPIRoutes
            get() = GPSServerAPIRoutes.EDIT_USER_ICON
        override val authParameters: Map<String, String>
            get() = emptyMap()

        /**
         * This builds a new part on each read. The form field is named "image", the filename is
         * icon.png, and the body wraps the raw bytes with the "image/png" media type.
         */
        override val filePartParameter: MultipartBody.Part
            get() = MultipartBody.Part.createFormData(
                    Keys.IMAGE.value, fileName,
                    RequestBody.create("image/png".toMediaTypeOrNull(), image))

        enum class Keys(val value: String) {
            IMAGE("image")
        }
    }

    /**
     * The image is nullable, so callers must handle a response that carries no image.
     */
    data class Response(override val resultCode: String, val image: String?) : APIResult
}
