package app.injection;

import app.page.PageScreen;
import e6.b_2;

public interface PageScreenInjector extends b_2<PageScreen> {

    /**
     * Factory type for PageScreenInjector, bound to the same PageScreen target.
     */
    public interface PageScreenInjectorFactory extends b_2.a_2<PageScreen> {
    }
}
