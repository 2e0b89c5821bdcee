/*
 * Pairs three content kinds with fixed integer codes 0, 1 and 2.
 */
package app.billing2;

public enum ContentType {
    WATCHERS(0),
    NOTIFICATION(1),
    ROWS(2);

    private final int rawValue;

    ContentType(int i) {
        this.rawValue = i;
    }

    public final int getRawValue() {
        return this.rawValue;
    }
}
