/*
 * Five license states, each paired with a lowercase string value that getValue returns.
 */
package app.gps;

public enum LicenseStatus {
    ACTIVE("active"),
    INACTIVE("inactive"),
    READY("ready"),
    SUSPENDED("suspended"),
    TERMINATED("terminated");

    private final String value;

    LicenseStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
