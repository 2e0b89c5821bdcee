package app.log;

import android.util.Log;

/**
 * The app's one logger: messages and throwables go to the Android log under one tag.
 */
public final class Logger {
    private static final String TAG = "GpsAndroid";

    private Logger() {
    }

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void warning(Object message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(Object message) {
        if (message instanceof Throwable) logError((Throwable) message);
        else Log.e(TAG, String.valueOf(message));
    }

    public static void logError(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }
}
