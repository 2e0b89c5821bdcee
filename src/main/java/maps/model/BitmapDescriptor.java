/*
 * Holds a non-null remote object handle for a bitmap image, created by BitmapDescriptorFactory and
 * handed to markers and caps as that handle.
 */
package maps.model;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class BitmapDescriptor {

    private final IObjectWrapper remoteDescriptor;

    public BitmapDescriptor(IObjectWrapper iObjectWrapper) {
        remoteDescriptor = Preconditions.checkNotNull(iObjectWrapper);
    }

    public final IObjectWrapper getRemoteDescriptor() {
        return remoteDescriptor;
    }
}
