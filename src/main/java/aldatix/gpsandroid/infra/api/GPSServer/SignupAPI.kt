/*
 * Defines the signup call as a multipart request. Text fields become text/plain parts keyed by
 * Keys, and the icon bytes become an image/png file part named icon.png. The request implements
 * both GPSServerRequest and FilePartInterface, so it supplies its route, its text parts and its
 * single file part separately. The response adds nullable access-key and SQS credential fields to
 * the result code.
 */
package aldatix.gpsandroid.infra.api.GPSServer

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import aldatix.gpsandroid.infra.api.APIResult
import aldatix.gpsandroid.infra.api.FilePartInterface
import aldatix.gpsandroid.infra.api.GPSServerAPIRoutes
import aldatix.gpsandroid.infra.api.GPSServerRequest

class SignupAPI {
    class Request(
            val email: String,
            val password: String,
            val name: String,
            val key: String,
            val icon: ByteArray
    ) : GPSServerRequest, FilePartInterface {

        private val fileName = "icon.png"

        override val apiRoute: GPSServerAPIRoutes = GPSServerAPIRoutes.SIGNUP

        /**
         * Rebuilt on each read. Each String goes through the text/plain overload of
         * createRequestBody, so the name, for example, becomes a plain-text part under "name".
         */
        override val partParameters: Map<String, RequestBody>
            get() {
                val map = mutableMapOf<String, RequestBody>()
                with(map) {
                    put(Keys.EMAIL.value, createRequestBody(email))
                    put(Keys.PASSWORD.value, createRequestBody(password))
                    put(Keys.NAME.value, createRequestBody(name))
                    put(Keys.KEY.value, createRequestBody(key))
                }
                return map
            }

        /**
         * The file name is always icon.png, whatever the bytes hold. The ByteArray overload of
         * createRequestBody labels the part image/png.
         */
        override val filePartParameter: MultipartBody.Part
            get() = MultipartBody.Part.createFormData(Keys.ICON.value, fileName, createRequestBody(icon))

        private fun createRequestBody(value: ByteArray): RequestBody =
                RequestBody.create("image/png".toMediaTypeOrNull(), value)

        private fun createRequestBody(value: String): RequestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), value)

        enum class Keys(val value: String) {
            EMAIL("email"),
            PASSWORD("password"),
            NAME("name"),
            KEY("key"),
            ICON("icon")
        }
    }

    data class Response(
            override val resultCode: String,
            val apiAccessKey: String?,
            val waitHandler: String?,
            val sqsAccessKey: String?,
            val sqsSecretKey: String?,
            val sqsSessionToken: String?
    ) : APIResult
}
