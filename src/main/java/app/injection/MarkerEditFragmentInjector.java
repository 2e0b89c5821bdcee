package app.injection;

import app.gpsmap.MarkerEditFragment;
import e6.b_2;

public interface MarkerEditFragmentInjector extends b_2<MarkerEditFragment> {

    /**
     * Factory type bound to MarkerEditFragment, matching the enclosing injector's target.
     */
    public interface MarkerEditFragmentInjectorFactory extends b_2.a_2<MarkerEditFragment> {
    }
}
