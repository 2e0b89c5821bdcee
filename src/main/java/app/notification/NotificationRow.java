/*
 * Names the notification list rows; each rowValue is the list position a tap is matched against,
 * and ROWS carries 3, which no tap handler matches.
 */
package app.notification;

public enum NotificationRow {

    AREA_CONFIG(0),
    FAST_MOTION(1),
    BATTERY_CONFIG(2),
    ROWS(3);

    private final int rowValue;

    NotificationRow(int rowValue) {
        this.rowValue = rowValue;
    }

    public final int getRowValue() {
        return rowValue;
    }
}
