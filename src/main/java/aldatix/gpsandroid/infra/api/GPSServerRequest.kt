/*
 * Server requests take their verb and path from their route. They share one base URL and send the
 * app's user agent and a utf-8 charset header.
 */
package aldatix.gpsandroid.infra.api

import app.ixmerel.AppInfo

interface GPSServerRequest : APIRequest {

    val apiRoute: GPSServerAPIRoutes

    override val baseURL: String
        get() = "https://api.tracker-service.example/"

    override val headerFields: Map<String, String>
        get() = mapOf("User-Agent" to AppInfo.INSTANCE.userAgent, "charset" to "utf-8")

    override val method: HTTPMethod
        get() = apiRoute.method

    override val path: String
        get() = apiRoute.path
}
