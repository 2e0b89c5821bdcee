/*
 * Dagger Android injector type for PaneScreen; the nested factory creates it for a given instance.
 */
package app.injection;

import app.pane.PaneScreen;
import dagger.android.AndroidInjector;

public interface PaneScreenInjector extends AndroidInjector<PaneScreen> {

    public interface PaneScreenInjectorFactory extends AndroidInjector.Factory<PaneScreen> {
    }
}
