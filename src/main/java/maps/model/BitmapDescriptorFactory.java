/*
 * Turns bitmaps into BitmapDescriptor handles through one process-wide delegate kept in a static
 * field. initialize must run before fromBitmap; until then, fromBitmap fails with a
 * NullPointerException that carries the not-initialized message.
 */
package maps.model;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

import maps.internal.IBitmapDescriptorFactoryDelegate;

public final class BitmapDescriptorFactory {

    private static IBitmapDescriptorFactoryDelegate factory;


    /**
     * Initializes the factory. Once a factory is set, later calls are ignored.
     */
    public static void initialize(IBitmapDescriptorFactoryDelegate fa) {
        if (factory != null) {
            return;
        }
        IBitmapDescriptorFactoryDelegate paramFactory = fa;
        // A null argument throws here only while no factory is set; once one is set, the early
        // return ignores it.
        factory = Preconditions.checkNotNull(paramFactory);
    }

    private static IBitmapDescriptorFactoryDelegate requireFactory() {
        IBitmapDescriptorFactoryDelegate factory1 = factory;
        return Preconditions.checkNotNull(factory1, "IBitmapDescriptorFactory is not initialized");
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        try {
            return new BitmapDescriptor(requireFactory().fromBitmap(image));
        } catch (RemoteException e) {
            // Remote failures are rethrown unchecked, so callers need no throws clause.
            throw new RuntimeRemoteException(e);
        }
    }
}
