/*
 * The keys, signed parameters and request time that a signed request needs.
 */
package aldatix.gpsandroid.infra.api

import java.util.Date

interface GPSServerAuthorization {
    val accessKey: String
    val authParameters: Map<String, String>
    val requestDate: Date
    val secretKey: String
}
