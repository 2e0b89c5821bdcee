package resources.ids.alt;

public final class OpeningHoursId {

    public static final int id;

    static {
        // Assigned in a static block, so this is not a compile-time constant and is not inlined
        // into callers.
        id = R.id.openingHours;
    }
}
