/*
 * Pairs five screen kinds with fixed integer codes 0 through 4, in declaration order.
 */
package app.billing2;

public enum ScreenType {
    WATCHERS(0),
    GPS_SETTINGS(1),
    DEVICE_INFO(2),
    NOTIFICATION(3),
    ROWS(4);

    private final int rawValue;

    ScreenType(int i) {
        this.rawValue = i;
    }

    public final int getRawValue() {
        return this.rawValue;
    }
}
