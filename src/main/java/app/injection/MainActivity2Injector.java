package app.injection;

import app.ui.MainActivity2;
import e6.b_2;

public interface MainActivity2Injector extends b_2<MainActivity2> {

    /**
     * Factory type for MainActivity2Injector, bound to the same MainActivity2 target.
     */
    public interface MainActivity2InjectorFactory extends b_2.a_2<MainActivity2> {
    }
}
