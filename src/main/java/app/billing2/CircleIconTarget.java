/*
 * Receives the bitmap Glide loads for the profile icon and displays it as a circle. When the
 * border width is positive, the bitmap first goes through the fragment's drawCircleBitmap to gain
 * a ring. The result is then wrapped in a circular RoundedBitmapDrawable and set on the same
 * ImageView the target was built with.
 */
package app.billing2;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * Target passed by loadIcon; the loaded bitmap arrives in setResource and is put into the ImageView.
 */
public final class CircleIconTarget extends BitmapImageViewTarget {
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
    protected void setResource(Bitmap r) {
        Resources resources = val$view.getContext().getResources();
        Bitmap b = r;
        // A width of 0 or less skips the ring and shows the bitmap as loaded. With a positive
        // width, a null bitmap stays null instead of being drawn.
        if (val$borderWidth > 0.0f) {
            if (r != null) {
                Context context = val$view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                b = GpsProfileFragment.access$drawCircleBitmap(val$fragment, r, context, val$borderWidth);
            } else {
                b = null;
            }
        }
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, b);
        Intrinsics.checkNotNullExpressionValue(drawable, "create(\n                …                        )");
        drawable.setCircular(true);
        val$view.setImageDrawable(drawable);
    }
}
