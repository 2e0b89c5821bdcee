/*
 * The answer is acceptable only when its result code is OK, so a null code is not.
 */
package aldatix.gpsandroid.infra.api

interface APIResult {
    val resultCode: String?

    val isAcceptable: Boolean
        get() = resultCode == APIResultCode.OK
}
