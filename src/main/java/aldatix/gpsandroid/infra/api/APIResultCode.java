/*
 * Defines string constants whose values match their own names, for comparing against result codes.
 * The prefixes group them: OK alone, then WARN_, INFO_ and ERR_ entries.
 */
package aldatix.gpsandroid.infra.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class APIResultCode {
    /**
     * Companion declares no members of its own. Its public constructor takes a marker argument
     * only so it can reach the private one, which lets this single static instance be built here.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    public static final String OK = "OK";
    public static final String WARN_AUTH = "WARN_AUTH";
    public static final String WARN_NO_USER = "WARN_NO_USER";
    public static final String WARN_NO_GPS = "WARN_NO_GPS";
    public static final String WARN_NO_AREA = "WARN_NO_AREA";
    public static final String WARN_NO_PERMISSION = "WARN_NO_PERMISSION";
    public static final String WARN_INPUT_PARAM = "WARN_INPUT_PARAM";
    public static final String WARN_ALREADY_ACKNOWLEDGE = "WARN_ALREADY_ACKNOWLEDGE";
    public static final String WARN_NO_GUEST = "WARN_NO_GUEST";
    public static final String INFO_INVALID_EMAIL_OR_PASSWORD = "INFO_INVALID_EMAIL_OR_PASSWORD";
    public static final String INFO_ACCOUNT_LOCK = "INFO_ACCOUNT_LOCK";
    public static final String INFO_INVALID_TOKEN = "INFO_INVALID_TOKEN";
    public static final String INFO_ALREADY_EXISTS = "INFO_ALREADY_EXISTS";
    public static final String INFO_ALREADY_USED = "INFO_ALREADY_USED";
    public static final String INFO_EMAIL_CONFLICT = "INFO_EMAIL_CONFLICT";
    public static final String ERR_UNKNOWN = "ERR_UNKNOWN";
    public static final String ERR_REQUIRE_UPDATE = "ERR_REQUIRE_UPDATE";

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
