/*
 * Draws a mask filled with the view's background color, cuts a transparent circle from its center
 * and strokes an optional ring on that circle's edge. Border color and width are read once from
 * styled attributes at construction, and each draw recomputes the center and radius from the
 * current size.
 */
package aldatix.gpsandroid.presesntation.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View

import com.aldatix.gpsandroid.production.R

class CircleCropView(context: Context,
                     attrs: AttributeSet
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    var borderColor = Color.TRANSPARENT
    var borderWidth = 0

    init {
        readAttributes(attrs, 0)
    }

    private fun readAttributes(attrs: AttributeSet, defStyle: Int) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CircleCropView, defStyle, 0)
        borderColor = array.getColor(0, Color.TRANSPARENT)
        borderWidth = array.getDimensionPixelSize(1, 0)
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        val centerY = height / 2f
        val centerX = width / 2f
        // For a 200x100 view with borderWidth 4, the radius is 50 - 4 = 46.
        val radius = Math.min(centerY, centerX) - borderWidth
        val paint = paint
        // Throws if the background is missing or is not a ColorDrawable.
        val bgColor = background as ColorDrawable
        paint.color = bgColor.color
        paint.style = Paint.Style.FILL
        canvas.drawPaint(paint)
        // Punch a transparent circle out of the filled background
        paint.color = Color.TRANSPARENT
        paint.xfermode = clearMode
        canvas.drawCircle(centerX, centerY, radius, paint)
        // Reset before stroking, or the border would erase pixels instead of painting them.
        paint.xfermode = null
        paint.apply {
            color = borderColor
            // The stroke straddles the circle's edge, with half inside the hole and half outside.
            strokeWidth = 1f * borderWidth
            style = Paint.Style.STROKE
        }
        canvas.drawCircle(
                centerX,
                centerY,
                radius,
                paint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        postInvalidate()
    }
}
