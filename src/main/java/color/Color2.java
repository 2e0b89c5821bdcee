/*
 * Lists three colors and cycles through them in declaration order, wrapping from Red back to
 * Green.
 */
package color;

import kotlin.NoWhenBranchMatchedException;

public enum Color2 {
    Green,
    Blue,
    Red;

    public final Color2 getNextColor() {
        Color2 color2;
        switch (this) {
            case Green:
                color2 = Blue;
                break;
            case Blue:
                color2 = Red;
                break;
            case Red:
                color2 = Green;
                break;
            // Not reached for the three declared constants.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return color2;
    }
}
