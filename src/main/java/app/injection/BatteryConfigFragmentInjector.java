package app.injection;

import battery.BatteryConfigFragment;
import e6.b_2;

public interface BatteryConfigFragmentInjector extends b_2<BatteryConfigFragment> {

    /**
     * Factory type bound to BatteryConfigFragment, matching the enclosing injector's target.
     */
    public interface BatteryConfigFragmentInjectorFactory extends b_2.a_2<BatteryConfigFragment> {
    }
}
