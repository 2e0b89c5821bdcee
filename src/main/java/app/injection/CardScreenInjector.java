package app.injection;

import app.card.CardScreen;
import e6.b_2;

public interface CardScreenInjector extends b_2<CardScreen> {

    /**
     * Factory type for CardScreenInjector, bound to the same CardScreen target.
     */
    public interface CardScreenInjectorFactory extends b_2.a_2<CardScreen> {
    }
}
