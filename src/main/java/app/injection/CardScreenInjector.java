/*
 * Dagger Android injector type for CardScreen; the nested factory creates it for a given instance.
 */
package app.injection;

import app.card.CardScreen;
import dagger.android.AndroidInjector;

public interface CardScreenInjector extends AndroidInjector<CardScreen> {

    public interface CardScreenInjectorFactory extends AndroidInjector.Factory<CardScreen> {
    }
}
