/*
 * Models the GPS choice of a map filter as either All, a single shared instance, or Specify, one
 * device with its id, name and icon. getIcon and getLabel branch on the subclass: All yields an
 * empty icon and a label from string resources, while Specify returns its own fields.
 */
package app.ui;

import android.content.Context;

import com.aldatix.gpsandroid.production.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class GpsFilter {

    private GpsFilter() {
    }

    public GpsFilter(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Any subclass other than All and Specify reaches the throw.
     */
    public final String getIcon() {
        String icon;
        if (this instanceof All) {
            icon = "";
        } else {
            if (!(this instanceof Specify)) {
                throw new NoWhenBranchMatchedException();
            }
            icon = ((Specify) this).getGpsIcon();
        }
        return icon;
    }

    /**
     * The context is used only for All; the label for Specify is its stored name.
     */
    public final String getLabel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String label;
        if (this instanceof All) {
            label = context.getString(R.string.gps_map_filter_all);
            Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.gps_map_filter_all)");
        } else {
            if (!(this instanceof Specify)) {
                throw new NoWhenBranchMatchedException();
            }
            label = ((Specify) this).getName();
        }
        return label;
    }

    public static final class All extends GpsFilter {
        public static final All INSTANCE = new All();

        private All() {
            super(null);
        }
    }

    /**
     * Value type: two Specify instances are equal only when id, name and icon all match, and
     * hashCode combines the three with factor 31, so equal objects hash alike.
     */
    public static final class Specify extends GpsFilter {
        private final long gpsId;
        private final String name;
        private final String gpsIcon;

        /**
         * name and gpsIcon must be non-null; passing null throws at construction.
         */
        public Specify(long gpsId, String name, String gpsIcon) {
            super(null);
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(gpsIcon, "gpsIcon");
            this.gpsId = gpsId;
            this.name = name;
            this.gpsIcon = gpsIcon;
        }

        public final String getGpsIcon() {
            return this.gpsIcon;
        }

        public final long getGpsId() {
            return this.gpsId;
        }

        public final String getName() {
            return this.name;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Specify)) return false;
            Specify specify = (Specify) other;
            if (this.gpsId != specify.gpsId) return false;
            if (!Intrinsics.areEqual(this.name, specify.name)) return false;
            if (!Intrinsics.areEqual(this.gpsIcon, specify.gpsIcon)) return false;
            return true;
        }

        public int hashCode() {
            return (((Long.hashCode(this.gpsId) * 31) + this.name.hashCode()) * 31) + this.gpsIcon.hashCode();
        }

        public String toString() {
            return "Specify(gpsId=" + this.gpsId + ", name=" + this.name + ", gpsIcon=" + this.gpsIcon + ")";
        }
    }
}
