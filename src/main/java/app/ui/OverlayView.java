/*
 * A full-screen progress overlay that adds itself to the host activity's content view on show and
 * removes itself on hide. show and hide each check the content view, the current parent and the
 * showing flag, so repeated calls do nothing.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.databinding.ViewProgressBinding;

public final class OverlayView extends FrameLayout {
    @Nullable
    private ViewGroup contentView;

    private boolean showing;

    @NotNull
    public Map<Integer, View> viewCache;

    public OverlayView(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        viewCache = new LinkedHashMap<>();
        // Null when the context is not an Activity; show and hide then never do anything.
        contentView = (context instanceof Activity) ? ((Activity) context).findViewById(android.R.id.content) : null;
        // Inflates the progress layout directly into this FrameLayout.
        ViewProgressBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public final void hide() {
        ViewGroup parent = this.contentView;
        if (parent == null) {
            return;
        }

        if (getParent() == null) {
            return;
        }

        if (!this.showing) {
            return;
        }

        parent.removeView(this);
        this.showing = false;
    }

    public final void show() {
        ViewGroup parent = this.contentView;
        if (parent == null) {
            return;
        }

        if (getParent() != null) {
            return;
        }

        if (this.showing) {
            return;
        }

        // Made clickable so taps land on the overlay rather than on the views under it.
        setClickable(true);
        parent.addView(this);
        this.showing = true;
    }

    public final void setShowing(boolean showing) {
        this.showing = showing;
    }
}
