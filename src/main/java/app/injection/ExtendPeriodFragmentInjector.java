package app.injection;

import app.billing.ExtendPeriodFragment;
import e6.b_2;

public interface ExtendPeriodFragmentInjector extends b_2<ExtendPeriodFragment> {

    /**
     * Factory type bound to ExtendPeriodFragment, matching the enclosing injector's target.
     */
    public interface ExtendPeriodFragmentInjectorFactory extends b_2.a_2<ExtendPeriodFragment> {
    }
}
