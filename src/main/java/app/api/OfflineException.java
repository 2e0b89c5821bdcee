package app.api;

/**
 * The device is offline, so the call was not made.
 */
public final class OfflineException extends Exception {
}
