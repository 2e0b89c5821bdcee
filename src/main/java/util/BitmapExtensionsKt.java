/*
 * Encodes a Bitmap as PNG into an in-memory stream and returns the bytes; the quality value 100
 * has no effect on lossless PNG.
 */
package util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapExtensionsKt {

    public static final byte[] toPngBytes(final Bitmap $this$toPngBytes) {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        $this$toPngBytes.compress(Bitmap.CompressFormat.PNG, 100, stream);
        final byte[] byteArray = stream.toByteArray();
        return byteArray;
    }
}
