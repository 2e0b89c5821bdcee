package app.injection;

import app.pane.PaneScreen;
import e6.b_2;

public interface PaneScreenInjector extends b_2<PaneScreen> {

    /**
     * Factory type for PaneScreenInjector, bound to the same PaneScreen target.
     */
    public interface PaneScreenInjectorFactory extends b_2.a_2<PaneScreen> {
    }
}
