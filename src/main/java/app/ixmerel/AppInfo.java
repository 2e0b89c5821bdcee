/*
 * Singleton of fixed app metadata: package name, version code and version name are string
 * constants, while the user agent is formatted on each call from the version name and the device's
 * OS release.
 */
package app.ixmerel;

import android.os.Build;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo {

    public static final AppInfo INSTANCE = new AppInfo();

    private AppInfo() {
    }

    /**
     * Example: version 1.0.24 on OS release "13" gives "IxmeRel/1.0.24 (Android 13)".
     */
    public final String getUserAgent() {
        String userID = getVersionName();
        String release = Build.VERSION.RELEASE;
        // copyOf with length 3 just passes the same three values on as the varargs array.
        String format = String.format("IxmeRel/%s (%s %s)", Arrays.copyOf(new Object[]{userID, "Android", release}, 3));
        Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
        return format;
    }

    public final String getPackageName() {
        return "com.example.gpsandroid.production";
    }

    public final String getVersionCode() {
        return "31";
    }

    public final String getVersionName() {
        return "1.0.24";
    }
}
