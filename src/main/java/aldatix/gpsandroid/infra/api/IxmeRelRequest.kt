package aldatix.gpsandroid.infra.api

/**
 * Client request whose method and path come from its route. The route must be set before either is
 * read, or the defaults throw NullPointerException.
 */
interface IxmeRelRequest : APIRequest {
    var apiRoute: IxmeRelAPIRoutes

    /**
     * Same base URL for every route.
     */
    override val baseURL: String
        get() = "http://192.168.0.1/"

    /**
     * Redeclared without the checked key exceptions, so callers holding this type need not catch
     * them.
     */
    override val headerFields: Map<String, String>
        get() = emptyMap()

    override val path: String
        get() = apiRoute.path

    override val method: HTTPMethod
        get() = apiRoute.method
}
