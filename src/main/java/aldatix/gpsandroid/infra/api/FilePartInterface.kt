/*
 * A request that also sends one file as a multipart part.
 */
package aldatix.gpsandroid.infra.api

import okhttp3.MultipartBody

/**
 * ファイルを含むパラメータをもつリクエスト
 */
interface FilePartInterface {
    val filePartParameter: MultipartBody.Part
}
