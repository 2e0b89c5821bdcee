/*
 * Runs an image-pick flow for a host fragment, which must forward its onActivityResult here.
 * showSourceDialog prepares the capture and trimmed files and shows ImageSourceDialog under
 * request code 1. The chosen item starts the camera or a JPEG document picker under code 3, and
 * that image is downscaled to the screen's longer side, rotated by its EXIF tag and saved into the
 * capture file. The trimmer then runs under code 2, and its output, scaled to 512 by 512, goes to
 * onImageCropped; most other endings call onCancelled.
 */
package app.imagecrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.view.Display;

import androidx.fragment.app.Fragment;

import java.io.File;

import jp.kiroru.imagetrimmer.ImageTrimmerActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A helper class to launch Camera/Gallery and the image trimmer. It combines the results of these requests
 * in its own onActivityResult method.
 */
public class ImagePicker {

    public static final Companion Companion = new Companion();

    private final Fragment fragment;

    private final ImageCaptureListener listener;

    /**
     * Created on the first getHelper() call, so requireContext runs only then and the picker can
     * be constructed before the fragment is attached.
     */
    private final Lazy helper;

    private final CaptureFiles getHelper() {
        return (CaptureFiles) this.helper.getValue();
    }

    public ImagePicker(Fragment fragment, ImageCaptureListener listener) {
        this.fragment = fragment;
        this.listener = listener;
        this.helper = LazyKt.lazy(() -> {
            Context context = this.fragment.requireContext();
            return new CaptureFiles(context);
        });
    }

    /**
     * 画像を縮小して読み込み、Exifの回転を反映してJPEGとして保存する。
     */
    private final boolean cropAndSave(Uri cameraPhotoUri, File outputFile) {
        final Activity activity = this.fragment.requireActivity();
        final android.graphics.Point screenSize = new android.graphics.Point();
        Display display;
        // On API 30 and above the activity may have no display; screenSize then stays 0 by 0,
        // maxBitmapSize becomes 0, and calculateSampleSize falls back to scale 1, decoding at full
        // size.
        if (Build.VERSION.SDK_INT >= 30) {
            display = activity.getDisplay();
            if (display != null) {
                display.getRealSize(screenSize);
            }
        }
        else {
            display = activity.getWindowManager().getDefaultDisplay();
            display.getRealSize(screenSize);
        }
        // The longer screen side is the decode limit: a 1080 by 2400 screen gives 2400.
        final int maxBitmapSize = Math.max(screenSize.x, screenSize.y);
        BitmapUtils.Companion bitmapHelper = BitmapUtils.Companion;
        Bitmap primaryBitmap = bitmapHelper.decodeSampledBitmap(activity, cameraPhotoUri, maxBitmapSize);
        Bitmap rotatedBitmap = null;
        if (primaryBitmap != null) {
            Matrix matrix = new Matrix();
            // Rotating by the EXIF angle bakes the orientation into the pixels; at 90 or 270
            // degrees width and height swap, with filtering on for smoother edges.
            matrix.postRotate((float)bitmapHelper.readExifRotation(activity, cameraPhotoUri));
            rotatedBitmap = Bitmap.createBitmap(
                    primaryBitmap,
                    0,
                    0,
                primaryBitmap.getWidth(),
                primaryBitmap.getHeight(),
                matrix,
                true
            );
        }
        if (rotatedBitmap == null) {
            return false;
        }
        else {
            // The && runs the EXIF reset only after a successful save, and a failed reset also
            // fails the whole step.
            return bitmapHelper.saveJpeg(rotatedBitmap, outputFile) && bitmapHelper.resetExifOrientation(outputFile.getAbsolutePath());
        }
    }


    /**
     * ユーザーに画像を切り抜いてもらうトリマーを立ち上げる。
     */
    private final void launchTrimmer(Uri sourceUri, File resultOutputUri) {
        // 255: all options start from their default values
        ImageTrimmerActivity.Options intentOption = new ImageTrimmerActivity.Options();
        float density = this.fragment.getResources().getDisplayMetrics().density;
        intentOption.setMaxScale(5.0F);
        // Sizes are in dp converted by density: at density 3 the frame is 12 px wide and the dash
        // intervals are 24, 12, 12 and 12 px.
        intentOption.setFrameWidth(density * 4.0F);
        intentOption.setFrameColor(-65536);
        intentOption.setFrameDashIntervals(new float[]{density * 8.0F, density * 4.0F, density * 4.0F, density * 4.0F});
        ImageTrimmerActivity.Companion trimmerLauncher = ImageTrimmerActivity.Companion;
        Context context = this.fragment.requireContext();
        final Intent quickTrimIntent = trimmerLauncher.createIntent(context, sourceUri, resultOutputUri, intentOption);
        // Request code 2 sends the trimmer's result to the trimmed-image branch of
        // onActivityResult.
        this.fragment.startActivityForResult(quickTrimIntent, 2);
    }

    /**
     * Fragment.onActivityResult から呼び出し，
     * 各リクエストの結果をまとめて処理する．
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent requestIntent;
        switch (requestCode) {
            case 1:
                // For code 1 the resultCode is the dialog's item index, not an Activity result: 0
                // is the camera, 1 is the document picker, and the cancel item falls through to
                // onCancelled.
                switch (resultCode) {
                    case 0: {
                        requestIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                        requestIntent.putExtra("output", this.getHelper().getCaptureUri());
                        // EXTRA_OUTPUT points the camera at the capture uri, and the write grant
                        // lets the camera app write to it.
                        requestIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        this.fragment.startActivityForResult(requestIntent, 3);
                        return;
                    }
                    case 1: {
                        requestIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
                        requestIntent.addCategory("android.intent.category.OPENABLE");
                        requestIntent.setType("image/jpeg");
                        // Camera and picker share code 3, so both results go through the same crop
                        // path.
                        this.fragment.startActivityForResult(requestIntent, 3);
                        return;
                    }
                    default:
                }
                break;
            case 2:
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        Bitmap image = BitmapFactory.decodeFile(this.getHelper().getTrimmedFile().getAbsolutePath());
                        // Scaled to exactly 512 by 512, whatever the trimmed aspect ratio is.
                        Bitmap scaledImage = Bitmap.createScaledBitmap(image, 512, 512, true);
                        this.listener.onImageCropped(scaledImage);
                        return;
                    }
                }
                // A cancelled trim reports onCancelled(), as does a cancelled camera or gallery
                // request.
                break;
            case 3:
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        Uri cameraPhotoUri = null;
                        if (data != null) {
                            // A picked document arrives as data.getData(); a camera writing to
                            // EXTRA_OUTPUT may return none, so the capture uri is used instead. If
                            // both are null the method returns with no listener call.
                            cameraPhotoUri = data.getData();
                        }
                        if (cameraPhotoUri == null) {
                            cameraPhotoUri = this.getHelper().getCaptureUri();
                            if (cameraPhotoUri == null) {
                                return;
                            }
                        }
                        // A failed cropAndSave reports onCancelled(). The trimmer always starts from
                        // getCaptureUri(), not from the picked uri.
                        if (!this.cropAndSave(cameraPhotoUri, this.getHelper().getCaptureFile())) {
                            break;
                        }
                        this.launchTrimmer(this.getHelper().getCaptureUri(), this.getHelper().getTrimmedFile());
                        return;
                    }
                    default:
                        break;
                }
                break;
            default:
                // Request codes outside 1 to 3 are ignored without a callback.
                return;
        }
        // Reached by every break above.
        this.listener.onCancelled();
    }

    public final void showSourceDialog() {
        // Files are prepared before the dialog so the capture uri exists by the time the camera is
        // launched.
        this.getHelper().prepareCaptureFile();
        this.getHelper().prepareTrimmedFile();
        ImageSourceDialog dialog = new ImageSourceDialog();
        // The target fragment and request code 1 make the dialog report its choice through the
        // fragment's onActivityResult.
        dialog.setTargetFragment(this.fragment, 1);
        dialog.show(this.fragment.getParentFragmentManager(), "");
    }

    public interface ImageCaptureListener {

        void onCancelled();

        void onImageCropped(Bitmap image);

        final class DefaultImpls {
            public static void onCancelled(ImageCaptureListener listener) {
            }
        }
    }

    /**
     * コンパニオンオブジェクト
     */
    public static final class Companion {

        private Companion() {
        }
    }
}
