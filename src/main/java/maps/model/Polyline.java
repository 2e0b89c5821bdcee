/*
 * Wraps a remote polyline delegate with tag access, removal and equality; each method forwards one
 * call and rethrows a RemoteException as RuntimeRemoteException.
 */
package maps.model;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

import maps.internal.IPolylineDelegate;

public final class Polyline {

    private final IPolylineDelegate delegate;

    public Polyline(IPolylineDelegate iPolylineDelegate) {
        // A null delegate fails here, so later methods need no null check.
        delegate = Preconditions.checkNotNull(iPolylineDelegate);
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

    public final void setTag(Object object) {
        try {
            // Wraps any object so that it can pass through the delegate interface; getTag unwraps
            // it on the way back.
            delegate.setTag(ObjectWrapper.wrap(object));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean equals(Object object) {
        if (object instanceof Polyline) {
            Polyline polyline = (Polyline) object;

            try {
                // Equality is decided on the remote side, so two wrappers of one polyline are
                // equal; a non-Polyline, including null, is not.
                return delegate.equalsRemote(polyline.delegate);
            } catch (RemoteException e4) {
                throw new RuntimeRemoteException(e4);
            }
        } else {
            return false;
        }
    }

    public final int hashCode() {
        try {
            return delegate.hashCodeRemote();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
