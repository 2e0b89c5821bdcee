/*
 * Groups static image helpers reached through the single Companion instance: measuring a content
 * URI to pick a power-of-two sample size, decoding it at that reduced size, reading its EXIF
 * rotation, saving a bitmap as JPEG and resetting EXIF orientation on a saved file. Most failures
 * inside these helpers are caught and turned into fallback results: scale 1, a null bitmap, 0
 * degrees or false. IOExceptions thrown while closing a stream escape, and in the methods that
 * declare no checked exception, sneakyThrow rethrows them unchanged.
 */
package app.imagecrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import androidx.exifinterface.media.ExifInterface;

/**
 * ビットマップ操作をまとめたクラス
 */
public class BitmapUtils {

    public static final Companion Companion = new Companion();

    /**
     * ビットマップ操作用のStatic Util Companion Object.
     */
    public static final class Companion {

        /**
         * Private so that the Companion field is the only instance.
         */
        private Companion() {
        }

        /**
         * ビットマップ画像の長辺がmaxDim以下に収まるように、inSampleSizeを計算する。 If the actual size of image is too large, need to set inSampleSize > 1
         * to read fits into memory.
         *
         * @param context コンテキスト
         * @param uri     画像URI
         * @param maxDim  画像サイズの最大値
         * @return サンプルサイズ
         */
        public final int calculateSampleSize(Context context, Uri uri, int maxDim) throws IOException {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels, so
            // decodeStream returns null here by design.
            opt.inJustDecodeBounds = true;
            InputStream is = null;
            int scale = 1;
            try {
                is = context.getContentResolver().openInputStream(uri);
                BitmapFactory.decodeStream(is, null, opt);
                int width = opt.outWidth;
                int height = opt.outHeight;
                // If the stream cannot be decoded, BitmapFactory sets both sizes to -1, so with a
                // positive maxDim the check fails and scale stays 1.
                int dim = Math.max(width, height);
                if (dim > maxDim) {
                    // The decoder rounds inSampleSize down to a power of two, so the ratio is
                    // rounded up to one, for example 4000 / 1080 gives 4, decoding at 1000. With
                    // maxDim 0 the division throws, the catch swallows it, and scale stays 1.
                    int ratio = (dim - 1) / maxDim + 1;
                    // Doubles until scale reaches the ratio: dim 2500 with maxDim 1080 gives ratio
                    // 3, and scale goes 1, 2, 4, decoding at 625.
                    while (scale < ratio) {
                        scale *= 2;
                    }
                }
            } catch (Exception e) {
            } finally {
                if (is != null) {
                    is.close();
                }
            }

            return scale;
        }


        /**
         * Bitmap加工でOOMが出ないように必要なメモリ量に合わせてサイズを抑え画像サイズをロードする
         *
         * @param context コンテキスト
         * @param uri URI
         * @param maxDim 最大サイズ
         * @return ビットマップ
         */
        public final Bitmap decodeSampledBitmap(Context context, Uri uri, int maxDim) {
            try {
                Bitmap bm = null;

                BitmapFactory.Options opt = new BitmapFactory.Options();
                // Measuring opens the URI once and decoding opens it again, since the first stream
                // has already been read.
                opt.inSampleSize = BitmapUtils.Companion.calculateSampleSize(context, uri, maxDim);
                InputStream is = null;
                try {
                    is = context.getContentResolver().openInputStream(uri);
                     // A failed open or decode is swallowed and leaves bm null, which callers must
                     // check.
                     bm = BitmapFactory.decodeStream(is, null, opt);
                } catch (Exception e) {
                } finally {
                    if (is != null) {
                        is.close();
                    }
                }
                return bm;
            } catch (IOException thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public final int readExifRotation(Context context, Uri fileUri) {
            try {
                int degrees = 0;
                InputStream stream = null;
                ExifInterface exif = null;

                try {
                    stream = context.getContentResolver().openInputStream(fileUri);
                    exif = new ExifInterface(stream);
                    // A missing tag reads as 1. Value 3 maps to 180 degrees, 6 to 90 and 8 to 270;
                    // every other value, including mirrored orientations, and any failure to open
                    // or parse leave 0.
                    int rotation = exif.getAttributeInt("Orientation", 1);
                    if (rotation != 3) {
                        if (rotation != 6) {
                            if (rotation == 8) {
                                degrees = 270;
                            }
                        } else {
                            degrees = 90;
                        }
                    } else {
                        degrees = 180;
                    }
                } catch (Exception e) {
                } finally {
                    if (stream != null) {
                        stream.close();
                    }

                }

                return degrees;
            } catch (IOException thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Exif回転情報を打ち消す
         */
        public final boolean resetExifOrientation(String imagePath) {
            boolean reset = false;

            try {
                ExifInterface exif = new ExifInterface(imagePath);
                // Marking the file as normal orientation matters once the pixels are already
                // rotated; otherwise a viewer that honors EXIF would turn the image a second time.
                // Any exception leaves the result false.
                exif.setAttribute("Orientation", String.valueOf(ExifInterface.ORIENTATION_NORMAL));
                exif.saveAttributes();

                reset = true;
            } catch (Exception e) {
            }

            return reset;
        }

        /**
         * ビットマップをJPEGとしてファイルに保存する。
         */
        public final boolean saveJpeg(Bitmap bitmap, File outputFile) {
            try {
                OutputStream os = null;
                boolean compressed = false;

                try {
                    os = new FileOutputStream(outputFile);
                    // Quality 100 is the highest JPEG setting. A file that cannot be opened or a
                    // failed compress gives false; only a failure to close the stream is rethrown.
                    compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                } catch (Exception e) {
                    compressed = false;
                } finally {
                    if (os != null) {
                        os.close();
                    }
                }

                return compressed;
            } catch (IOException thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Always throws; the RuntimeException return type lets callers write throw
            // sneakyThrow(x) so the compiler accepts the branch as ending.
            throw (T) thrown;
        }
    }
}
