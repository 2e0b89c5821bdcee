package app.api;

/**
 * The server's answer does not hold the asked device.
 */
public final class OfflineException extends Exception {
}
