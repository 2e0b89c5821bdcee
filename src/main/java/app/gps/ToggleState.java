package app.gps;

/** Represents the possible states of a toggle. */
public enum ToggleState {
    Off(0),
    On(1),
    Setting(2);

    /**
     * rawValue matches the ordinal today, but reordering the constants would change only the
     * ordinal, not rawValue.
     */
    private final int rawValue;

    ToggleState(int rawValue) {
        this.rawValue = rawValue;
    }

    public final int getRawValue() {
        return rawValue;
    }
}
