/*
 * Dagger Android injector type for PanelScreen; the nested factory creates it for a given
 * instance.
 */
package app.injection;

import app.panel.PanelScreen;
import dagger.android.AndroidInjector;

public interface PanelScreenInjector extends AndroidInjector<PanelScreen> {

    public interface PanelScreenInjectorFactory extends AndroidInjector.Factory<PanelScreen> {
    }
}
