/*
 * Wraps a map marker and redraws its icon bitmap. bind chooses the ring colour, draws at once with
 * the current icon, and redraws when Glide delivers the device's own picture. Each draw makes a
 * new square bitmap of the given size and sets it on the marker. The icon and size are optional at
 * construction; without them it uses a bundled icon and a 36dp size.
 */
package color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.gps.GPSDevice;
import app.gps.GPSLoci;

import com.aldatix.gpsandroid.production.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A device's marker: the device's icon (the default icon until it is loaded) in a ring of its
 * track colour, grey when the device has no point since the start of the shown window.
 */
public final class DeviceMarker {
    private final Context context;
    private final Marker marker;
    private Bitmap icon;
    private final int size;
    private int ringColor;

    public DeviceMarker(Context context, Marker marker, Bitmap icon, int size) {
        this.context = context;
        this.marker = marker;
        // A null icon falls back to the bundled GPS icon, so draw always has a bitmap to scale.
        this.icon = icon != null ? icon : BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_gps);
        // Zero means the default size.
        this.size = size != 0 ? size : context.getResources().getDimensionPixelSize(R.dimen.view_size_36dp);
    }

    public DeviceMarker(Context context, Marker marker, Bitmap icon, int size, int mask, DefaultConstructorMarker unused) {
        // Mask bit 4 drops the given icon and bit 8 drops the given size, so those two fall back
        // to the main constructor's defaults.
        this(context, marker, (mask & 4) != 0 ? null : icon, (mask & 8) != 0 ? 0 : size);
    }

    public Marker getMarker() {
        return marker;
    }

    public void remove() {
        marker.remove();
    }

    public void bind(GPSDevice device, Date minimumDate, Color2 color2) {
        boolean recent = false;
        for (GPSLoci loci : device.getLocus()) {
            // The device counts as recent if any point's time is at or after minimumDate. With no
            // points the ring is grey.
            recent |= loci.getTime().compareTo(minimumDate) >= 0;
        }
        // Grey overrides the colour choice. Any value other than Green or Blue, including null,
        // gives red.
        int color = !recent ? R.color.colorTextGrayColor : color2 == Color2.Green ? R.color.colorMapLocusStrokeGreen
                : color2 == Color2.Blue ? R.color.colorMapLocusStrokeBlue : R.color.colorMapLocusStrokeRed;
        ringColor = ContextCompat.getColor(context, color);
        // Draws at once with the current icon, so the ring colour shows before any load finishes.
        draw();
        if (device.getGpsIcon() != null) {
            // The picture is loaded through the application context and circle-cropped to size by
            // size. The result replaces icon, so later binds draw it too.
            Glide.with(context.getApplicationContext()).asBitmap().load(device.getGpsIcon()).circleCrop().into(new CustomTarget<Bitmap>(size, size) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    icon = resource;
                    draw();
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }
    }

    private void draw() {
        // The ring is a twelfth of the size, at least 2 px. For 36 px the ring is 3, so the icon
        // is scaled to 30×30 and drawn at (3, 3), leaving a 3 px band of the filled circle around
        // it.
        int ring = Math.max(2, size / 12);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ringColor);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        canvas.drawBitmap(Bitmap.createScaledBitmap(icon, size - 2 * ring, size - 2 * ring, true), ring, ring, null);
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
    }
}
