/*
 * Dagger Android injector type for SheetScreen; the nested factory creates it for a given
 * instance.
 */
package app.injection;

import app.sheet.SheetScreen;
import dagger.android.AndroidInjector;

public interface SheetScreenInjector extends AndroidInjector<SheetScreen> {

    public interface SheetScreenInjectorFactory extends AndroidInjector.Factory<SheetScreen> {
    }
}
