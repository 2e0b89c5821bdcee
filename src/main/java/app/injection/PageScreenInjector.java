/*
 * Dagger Android injector type for PageScreen; the nested factory creates it for a given instance.
 */
package app.injection;

import app.page.PageScreen;
import dagger.android.AndroidInjector;

public interface PageScreenInjector extends AndroidInjector<PageScreen> {

    public interface PageScreenInjectorFactory extends AndroidInjector.Factory<PageScreen> {
    }
}
