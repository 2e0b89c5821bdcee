/*
 * Wraps a remote circle delegate so that callers use plain method calls. Every operation forwards
 * to the delegate and rethrows a RemoteException as RuntimeRemoteException. Tags cross the
 * boundary wrapped in ObjectWrapper, and equality and hashing are decided on the remote side.
 */
package maps.model;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

import maps.internal.ICircleDelegate;

public final class Circle {

    private final ICircleDelegate delegate;

    public Circle(ICircleDelegate iCircleDelegate) {
        // A null delegate fails here with NullPointerException, so every later method can call it
        // without a check.
        delegate = Preconditions.checkNotNull(iCircleDelegate);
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

    public final void setRadius(float radius) {
        try {
            delegate.setRadius(radius);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setTag(Object object) {
        try {
            // Wrapping lets any object travel through the delegate interface; getTag unwraps it on
            // the way back.
            delegate.setTag(ObjectWrapper.wrap(object));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean equals(Object object) {
        if (object instanceof Circle) {
            Circle circle = (Circle) object;

            try {
                // Two wrappers whose delegates the remote side reports as the same circle are
                // equal, even when they are different Circle objects; a non-Circle, including
                // null, is never equal.
                boolean isEqualRemote = delegate.equalsRemote(circle.delegate);
                return isEqualRemote;
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } else {
            return false;
        }
    }

    public final int hashCode() {
        try {
            // Taken from the remote side so that it stays consistent with equalsRemote.
            int hashCodeRemote = delegate.hashCodeRemote();
            return hashCodeRemote;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
