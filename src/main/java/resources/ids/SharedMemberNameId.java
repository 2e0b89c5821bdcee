/*
 * Exposes R.id.sharedMemberName as a constant, set once during class initialization.
 */
package resources.ids;

import com.aldatix.gpsandroid.production.R;

public final class SharedMemberNameId {

    public static final int id;

    static {
        id = R.id.sharedMemberName;
    }
}
