package app.injection;

import app.panel.PanelScreen;
import e6.b_2;

public interface PanelScreenInjector extends b_2<PanelScreen> {

    /**
     * Factory type for PanelScreenInjector, bound to the same PanelScreen target.
     */
    public interface PanelScreenInjectorFactory extends b_2.a_2<PanelScreen> {
    }
}
