/*
 * Collects the settings for a new circle in a mutable, chainable builder and writes them out as a
 * safe parcel. Each setter changes one field and returns this, with no validation, so values reach
 * the parcel exactly as given. writeToParcel reads every field through its getter and writes them
 * under ids 2 through 10 in a fixed order, which any reader must match.
 */
package maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class CircleOptions extends AbstractSafeParcelable {

    public static final Parcelable.Creator<CircleOptions> CREATOR = new CircleOptionsCreator();

    /**
     * Null until setCenter is called; a null center is left out of the parcel rather than written
     * as a value.
     */
    private LatLng center = null;

    /**
     * Stays 0 unless setRadius is called; negative values are not rejected.
     */
    private double radius = 0.0D;

    /**
     * The no-argument constructor leaves these defaults: stroke width 10, the stroke and fill
     * colors shown, z-index 0, visible, not clickable and no pattern.
     */
    private float strokeWidth = 10.0F;

    private int strokeColor = -16777216;

    private int fillColor = 0;

    private float zIndex = 0.0F;

    private boolean visible = true;

    private boolean clickable = false;

    /**
     * Null means no pattern; writeTypedList is told not to write nulls, so it is left out of the
     * parcel.
     */
    private List<PatternItem> strokePattern = null;

    public CircleOptions() {
    }

    /**
     * Sets every field at once, in the same order as parcel ids 2 to 10.
     */
    CircleOptions(LatLng center, double radius, float strokeWidth, int strokeColor, int fillColor, float zIndex, boolean visible, boolean clickable, List<PatternItem> strokePattern) {
        this.center = center;
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.zIndex = zIndex;
        this.visible = visible;
        this.clickable = clickable;
        this.strokePattern = strokePattern;
    }

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    public final float getZIndex() {
        return this.zIndex;
    }

    public final boolean isClickable() {
        return this.clickable;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    /**
     * Setters return the same instance, so new CircleOptions().setCenter(p).setRadius(50.0) yields
     * one object with both fields set.
     */
    public final CircleOptions setRadius(double radius) {
        this.radius = radius;
        return this;
    }

    public final CircleOptions setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public final CircleOptions setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public final CircleOptions setCenter(LatLng center) {
        this.center = center;
        return this;
    }

    public final CircleOptions setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public final LatLng getCenter() {
        return center;
    }

    public final int getFillColor() {
        return fillColor;
    }

    public final void writeToParcel(Parcel out, int flags) {
        int i = SafeParcelWriter.beginObjectHeader(out);

        LatLng center = this.getCenter();
        // Field ids start at 2 and follow the constructor's argument order; changing an id or the
        // order breaks any code that reads this layout.
        SafeParcelWriter.writeParcelable(out, 2, center, flags, false);

        double radius = this.getRadius();
        SafeParcelWriter.writeDouble(out, 3, radius);

        float strokeWidth = this.getStrokeWidth();
        SafeParcelWriter.writeFloat(out, 4, strokeWidth);

        int strokeColor = this.getStrokeColor();
        SafeParcelWriter.writeInt(out, 5, strokeColor);

        int fillColor = this.getFillColor();
        SafeParcelWriter.writeInt(out, 6, fillColor);

        float zIndex = this.getZIndex();
        SafeParcelWriter.writeFloat(out, 7, zIndex);

        boolean isVisible = this.isVisible();
        SafeParcelWriter.writeBoolean(out, 8, isVisible);

        boolean isClickable = this.isClickable();
        SafeParcelWriter.writeBoolean(out, 9, isClickable);

        List<PatternItem> strokePattern = this.getStrokePattern();
        SafeParcelWriter.writeTypedList(out, 10, strokePattern, false);

        SafeParcelWriter.finishObjectHeader(out, i);
    }

    public final double getRadius() {
        return radius;
    }

    public final int getStrokeColor() {
        return strokeColor;
    }

    public final List<PatternItem> getStrokePattern() {
        return strokePattern;
    }
}
