/*
 * Loads an image from a URL off the main thread and shows it circle-cropped in an ImageView.
 * rx_asyncSetImage builds a Single whose body, fetchBitmap, runs on the io scheduler, while
 * showBitmap runs on the main thread once a bitmap arrives; nothing happens until the returned
 * Single is subscribed. If the download or decode throws, a supplied default bitmap is emitted
 * instead; otherwise the error is logged and passed on.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.widget.ImageView;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;

import app.log.Logger;

import java.net.URL;

public final class ImageViewExtensionsKt {

    public static final Single<Bitmap> rx_asyncSetImage(final ImageView $this$rx_asyncSetImage, final String urlString, final Bitmap defaultBitmap) {

     Single<Bitmap> doOnSuccess = Single.<Bitmap>create(emitter -> fetchBitmap(urlString, defaultBitmap, $this$rx_asyncSetImage, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(bitmap -> showBitmap($this$rx_asyncSetImage, bitmap));
        return doOnSuccess;
    }

    /**
     * Bit 2 of mode replaces the given bitmap with null, which turns any fetch failure into an
     * error; other bits are ignored.
     */
    public static Single rx_asyncSetImageDefault(ImageView imageView, String urlString, Bitmap bitmap, int mode, Object obj) {
        Bitmap bitmap2;
        if ((mode & 2) != 0) {
            bitmap2 = null;
        } else {
            bitmap2 = bitmap;
        }
        return rx_asyncSetImage(imageView, urlString, bitmap2);
    }

    private static final void fetchBitmap(String urlString, Bitmap defaultBitmap, ImageView $this_rx_asyncSetImage, SingleEmitter emitter) {
        try {
            URL url = new URL(urlString);
            byte[] image = TextStreamsKt.readBytes(url);
            emitter.onSuccess(BitmapFactory.decodeByteArray(image, 0, image.length));
        } catch (Exception e) {
            // unit stays null only when no default bitmap was given, which is the case that logs
            // and reports the error.
            Unit unit = null;
            if (defaultBitmap != null) {
                emitter.onSuccess(defaultBitmap);
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                Logger.log(String.valueOf(e));
                emitter.onError(e);
            }
        }
    }

    private static final void showBitmap(ImageView $this_rx_asyncSetImage, Bitmap bitmap) {

        final Bitmap newBitmap = circleCrop(bitmap);
        $this_rx_asyncSetImage.setImageBitmap(newBitmap);
    }

    /**
     * Draws an opaque circle with diameter min(width, height), centred in a transparent bitmap of
     * the same size, then draws the source with SRC_IN so only pixels inside the circle remain; a
     * 200x100 image keeps a circle of radius 50 centred at (100, 50).
     */
    private static final Bitmap circleCrop(Bitmap bitmap) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(result);
        final Paint paint = new Paint();
        final Rect src = new Rect(0, 0, width, height);
        final Rect dst = new Rect(0, 0, width, height);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(width / 2.0f, height / 2.0f, Math.min(width, height) / 2.0f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return result;
    }
}
