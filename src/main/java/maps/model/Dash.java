/*
 * Dash pattern item with type code 0; a negative length is clamped, so new Dash(-3f) has length 0.
 */
package maps.model;

public final class Dash extends PatternItem {

    public final float length;

    public Dash(float f) {
        super(0, Math.max(f, 0.0F));
        length = Math.max(f, 0.0F);
    }

    public final String toString() {
        float f1 = length;
        return new StringBuilder(30)
                .append("[Dash: length=").append(f1).append("]").toString();
    }
}
