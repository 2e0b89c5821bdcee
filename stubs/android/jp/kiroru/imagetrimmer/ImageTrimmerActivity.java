// Stand-in for the kiroru image trimmer activity: shows the picture with its frame; OK crops the framed square into the output file.
package jp.kiroru.imagetrimmer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

public class ImageTrimmerActivity extends Activity {
    public static final Companion Companion = new Companion();
    private static final String SOURCE = "source", OUTPUT = "output", OPTIONS = "options";

    public static final class Options implements Serializable {
        private int frameColor = Color.WHITE;
        private float frameWidth = 2f;
        private float[] frameDashIntervals;
        private float maxScale = 3f;

        public void setFrameColor(int color) {
            frameColor = color;
        }

        public void setFrameWidth(float width) {
            frameWidth = width;
        }

        /** On/off lengths of the dashed frame, as for DashPathEffect. */
        public void setFrameDashIntervals(float[] intervals) {
            frameDashIntervals = intervals;
        }

        public void setMaxScale(float scale) {
            maxScale = scale;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Intent createIntent(Context context, Uri source, File output, Options options) {
            return new Intent(context, ImageTrimmerActivity.class).putExtra(SOURCE, source).putExtra(OUTPUT, output.getAbsolutePath()).putExtra(OPTIONS, options);
        }
    }

    private Bitmap image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getParcelableExtra(SOURCE))) {
            image = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            image = null;
        }
        if (image == null) {
            finish();
            return;
        }
        Options options = (Options) getIntent().getSerializableExtra(OPTIONS);
        Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
        frame.setStyle(Paint.Style.STROKE);
        frame.setColor(options.frameColor);
        frame.setStrokeWidth(options.frameWidth);
        if (options.frameDashIntervals != null) frame.setPathEffect(new DashPathEffect(options.frameDashIntervals, 0));
        ImageView picture = new ImageView(this);
        picture.setImageBitmap(image);
        View frameView = new View(this) {
            @Override
            protected void onDraw(Canvas canvas) {
                float scale = Math.min((float) getWidth() / image.getWidth(), (float) getHeight() / image.getHeight());
                float half = Math.min(image.getWidth(), image.getHeight()) * scale / 2;
                canvas.drawRect(getWidth() / 2f - half, getHeight() / 2f - half, getWidth() / 2f + half, getHeight() / 2f + half, frame);
            }
        };
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> trim());
        FrameLayout root = new FrameLayout(this);
        root.addView(picture);
        root.addView(frameView);
        root.addView(ok, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    private void trim() {
        int side = Math.min(image.getWidth(), image.getHeight());
        Bitmap square = Bitmap.createBitmap(image, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2, side, side);
        try (OutputStream out = new FileOutputStream(getIntent().getStringExtra(OUTPUT))) {
            if (square.compress(Bitmap.CompressFormat.JPEG, 90, out)) setResult(RESULT_OK);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
