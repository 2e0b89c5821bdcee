package app.injection;

import app.sleeptime.select.SleepTimeSelectFragment;
import e6.b_2;

public interface SleepTimeSelectFragmentInjector extends b_2<SleepTimeSelectFragment> {

    /**
     * Factory type bound to SleepTimeSelectFragment, matching the enclosing injector's target.
     */
    public interface SleepTimeSelectFragmentInjectorFactory extends b_2.a_2<SleepTimeSelectFragment> {
    }
}
