/*
 * Describes a line end cap as a parcelable value: an int type code plus, for type 3, a bitmap and
 * its reference width. The private constructor is the only place that enforces the type-3 rule,
 * and both other constructors pass through it. writeToParcel writes the three fields under ids 2,
 * 3 and 4, and sends the bitmap as the binder of its remote handle.
 */
package maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;

public class Cap extends AbstractSafeParcelable {

    public static final Parcelable.Creator<Cap> CREATOR = new CapCreator();
    private static final String TAG = Cap.class.getSimpleName();
    private final int type;

    private final BitmapDescriptor bitmapDescriptor;

    private final Float bitmapRefWidth;

    protected Cap(int type) {
        this(type, (BitmapDescriptor) null, (Float) null);
    }

    Cap(int type, IBinder binder, Float bitmapRefWidth) {
        // Rebuilds the descriptor from a raw binder, such as one read from a parcel; a null binder
        // gives a null descriptor.
        this(type, binder == null ? null : new BitmapDescriptor(IObjectWrapper.Stub.asInterface(binder)), bitmapRefWidth);
    }

    private Cap(int type, BitmapDescriptor bitmapDescriptor, Float bitmapRefWidth) {
        // Held as 1 or 0 rather than a boolean; a null or non-positive width gives 0.
        int isBitmapRefWidthGreaterThanZero = bitmapRefWidth != null && bitmapRefWidth > 0.0F ? 1 : 0;
        // Type 3 needs both a descriptor and a width above 0, so type 3 with width 0.0 throws
        // IllegalArgumentException; any other type accepts any values.
        Preconditions.checkArgument(type != 3 || bitmapDescriptor != null && isBitmapRefWidthGreaterThanZero != 0,
                String.format("Invalid Cap: type=%s bitmapDescriptor=%s bitmapRefWidth=%s", type, bitmapDescriptor, bitmapRefWidth));

        this.type = type;
        this.bitmapDescriptor = bitmapDescriptor;
        this.bitmapRefWidth = bitmapRefWidth;
    }

    public boolean equals(Object object) {

        if (object == this) {
            return true;
        }
        if (!(object instanceof Cap)) {
            return false;
        }

        Cap cap = (Cap) object;
        // BitmapDescriptor does not override equals, so two caps match only when they share the
        // same descriptor instance or both have none.
        return type == cap.type &&
                Objects.equal(bitmapDescriptor, cap.bitmapDescriptor) &&
                Objects.equal(bitmapRefWidth, cap.bitmapRefWidth);
    }

    public int hashCode() {
        return Objects.hashCode(type, bitmapDescriptor, bitmapRefWidth);
    }

    /**
     * Only the type is shown; the descriptor and width are left out.
     */
    public String toString() {
        int type = this.type;
        return new StringBuilder(23)
                .append("[Cap: type=")
                .append(type)
                .append("]").toString();
    }

    public void writeToParcel(Parcel out, int flags) {
        int objectHeader = SafeParcelWriter.beginObjectHeader(out);

        int type = this.type;
        SafeParcelWriter.writeInt(out, 2, type);

        BitmapDescriptor bitmapDescriptor = this.bitmapDescriptor;

        IBinder binder;
        if (bitmapDescriptor == null) {
            binder = null;
        } else {
            IObjectWrapper remoteDescriptor = bitmapDescriptor.getRemoteDescriptor();
            binder = remoteDescriptor.asBinder();
        }

        SafeParcelWriter.writeIBinder(out, 3, binder, false);

        Float bitmapRefWidth = this.bitmapRefWidth;
        SafeParcelWriter.writeFloatObject(out, 4, bitmapRefWidth, false);

        SafeParcelWriter.finishObjectHeader(out, objectHeader);
    }
}
