/*
 * Dagger Android injector type for MapFragment; the nested factory creates it for a given
 * instance.
 */
package app.injection;

import gpsmap.MapFragment;
import dagger.android.AndroidInjector;

public interface MapFragmentInjector extends AndroidInjector<MapFragment> {

    public interface MapFragmentInjectorFactory extends AndroidInjector.Factory<MapFragment> {
    }
}
