/*
 * Wraps a remote marker delegate: each method forwards one call and rethrows a RemoteException as
 * RuntimeRemoteException. Position and rotation pass through as values. Icons pass as the remote
 * handle held by a BitmapDescriptor, and tags pass wrapped in ObjectWrapper. Equality and hashing
 * come from the remote side.
 */
package maps.model;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

import maps.internal.IMarkerDelegate;

public final class Marker {

    private final IMarkerDelegate delegate;

    public Marker(IMarkerDelegate iMarkerDelegate) {
        // Rejects a null delegate up front, so later calls need no null check.
        delegate = Preconditions.checkNotNull(iMarkerDelegate);
    }

    public final LatLng getPosition() {
        try {
            return delegate.getPosition();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final Object getTag() {
        try {
            return ObjectWrapper.unwrap(delegate.getTag());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void remove() {
        try {
            delegate.remove();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * A null descriptor is forwarded as a null handle instead of failing; otherwise only the
     * descriptor's remote handle is sent.
     */
    public final void setIcon(BitmapDescriptor iconDescriptor) {
        try {
            IObjectWrapper remoteDescriptor;

            if (iconDescriptor == null) {
                delegate.setIcon((IObjectWrapper) null);
            } else {
                remoteDescriptor = iconDescriptor.getRemoteDescriptor();
                delegate.setIcon(remoteDescriptor);
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setPosition(LatLng paramLatLng) {
        // Checked locally before any remote call, so a null position fails with
        // IllegalArgumentException and the delegate is never called.
        if (paramLatLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        try {
            delegate.setPosition(paramLatLng);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean equals(Object object) {
        if (object instanceof Marker) {
            Marker marker = (Marker) object;

            try {
                // Equal when the remote side reports the same marker, even for different wrapper
                // objects; any non-Marker, including null, is unequal.
                return delegate.equalsRemote(marker.delegate);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } else {
            return false;
        }
    }

    public final void setTag(Object object) {
        try {
            delegate.setTag(ObjectWrapper.wrap(object));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Rotation is passed through unchanged; no range is enforced here.
     */
    public final void setRotation(float rotation) {
        try {
            delegate.setRotation(rotation);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final int hashCode() {
        try {
            // The remote hash keeps this consistent with equalsRemote, so markers behave correctly
            // as map keys.
            return delegate.hashCodeRemote();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
