package aldatix.gpsandroid.infra.api;

/**
 * The HTTP verb of a route; its value is the text signed into a request.
 */
public enum HTTPMethod {
    GET("GET"),
    POST("POST");

    private final String value;

    HTTPMethod(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
