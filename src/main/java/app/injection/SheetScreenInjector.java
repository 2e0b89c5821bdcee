package app.injection;

import app.sheet.SheetScreen;
import e6.b_2;

public interface SheetScreenInjector extends b_2<SheetScreen> {

    /**
     * Factory type for SheetScreenInjector, bound to the same SheetScreen target.
     */
    public interface SheetScreenInjectorFactory extends b_2.a_2<SheetScreen> {
    }
}
