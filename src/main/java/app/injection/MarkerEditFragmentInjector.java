/*
 * Dagger Android injector type for MarkerEditFragment; its nested factory creates the injector for
 * one given fragment instance.
 */
package app.injection;

import app.gpsmap.MarkerEditFragment;
import dagger.android.AndroidInjector;

public interface MarkerEditFragmentInjector extends AndroidInjector<MarkerEditFragment> {

    public interface MarkerEditFragmentInjectorFactory extends AndroidInjector.Factory<MarkerEditFragment> {
    }
}
