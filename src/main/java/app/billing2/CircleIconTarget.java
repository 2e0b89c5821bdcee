package app.billing2;

import a2.b_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import z.c_2;
import z.d_2;

/**
 * Target passed by loadIcon; the loaded bitmap arrives in r and is put into the ImageView.
 */
public final class CircleIconTarget extends b_2 {
    final ImageView val$view;
    final float val$borderWidth;
    final GpsProfileFragment val$fragment;

    CircleIconTarget(ImageView img, float bw, GpsProfileFragment fragment) {
        super(img);
        this.val$view = img;
        this.val$borderWidth = bw;
        this.val$fragment = fragment;
    }

    @Override
    protected void r(Bitmap r) {
        Resources resources = val$view.getContext().getResources();
        Bitmap b = r;
        // A zero or negative width shows the bitmap unchanged. A null bitmap stays null in every
        // case.
        if (val$borderWidth > 0.0f) {
            if (r != null) {
                Context context = val$view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                b = GpsProfileFragment.access$drawCircleBitmap(val$fragment, r, context, val$borderWidth);
            } else {
                b = null;
            }
        }
        c_2 drawable = d_2.a(resources, b);
        Intrinsics.checkNotNullExpressionValue(drawable, "create(\n                …                        )");
        drawable.e(true);
        val$view.setImageDrawable(drawable);
    }
}
