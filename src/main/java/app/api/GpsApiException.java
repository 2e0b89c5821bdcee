package app.api;

/**
 * A GPS server answer whose result code is not OK; the code tells the callers what went wrong.
 */
public final class GpsApiException extends RuntimeException {
    private final String code;

    public GpsApiException(String code) {
        super(code);
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}
