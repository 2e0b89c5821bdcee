/*
 * Gap pattern item with type code 2; a negative length is clamped, so new Gap(-1.5f) has length 0.
 */
package maps.model;

public final class Gap extends PatternItem {

    public final float length;

    public Gap(float f1) {
        super(2, Math.max(f1, 0.0F));
        length = Math.max(f1, 0.0F);
    }

    public final String toString() {
        float f1 = length;
        return new StringBuilder(29)
                .append("[Gap: length=").append(f1).append("]").toString();
    }
}
