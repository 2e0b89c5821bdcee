// Stand-in for the loaderspack ArcProgressLoader: a view drawing an arc that turns while attached.
package com.agrawalsuneet.loaderspack.loaders;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgressLoader extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final ValueAnimator turn = ValueAnimator.ofFloat(0f, 360f);

    public ArcProgressLoader(Context context) {
        this(context, null);
    }

    public ArcProgressLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        // The colour and width are fixed here, and attrs go only to View, whereas the library
        // reads its loader attributes from them.
        paint.setColor(0xFF2196F3);
        turn.setDuration(1000);
        turn.setRepeatCount(ValueAnimator.INFINITE);
        turn.addUpdateListener(a -> invalidate());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        turn.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        turn.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        box.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(box, (Float) turn.getAnimatedValue(), 270f, false, paint);
    }
}
