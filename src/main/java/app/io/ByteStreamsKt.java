/*
 * Stream helpers that copy all bytes from an InputStream to an OutputStream and collect a whole
 * stream into a byte array. readBytes sizes a ByteArrayOutputStream and passes it through
 * copyTo$default, which picks the buffer size and hands off to copyTo for the actual loop. Neither
 * method closes either stream.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class ByteStreamsKt {
    /**
     * Copies with the default buffer size of 8192 bytes when the 2 bit of the mask is set.
     */
    public static long copyTo$default(InputStream inputStream, OutputStream outputStream, int bufferSize, int mask, Object marker) throws IOException {
        return copyTo(inputStream, outputStream, (mask & 2) != 0 ? 8192 : bufferSize);
    }

    public static final byte[] readBytes(InputStream inputStream) throws IOException {
        Intrinsics.checkNotNullParameter(inputStream, "<this>");
        // The initial capacity is the larger of 8192 and the stream's available estimate, so a
        // stream reporting 100 available still starts at 8192 bytes.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
        // The mask 2 sets bit 2, so the 0 passed as bufferSize is ignored and an 8192-byte buffer
        // is used.
        copyTo$default(inputStream, byteArrayOutputStream, 0, 2, null);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "buffer.toByteArray()");
        return byteArray;
    }

    public static final long copyTo(InputStream inputStream, OutputStream outputStream, int bufferSize) throws IOException {
        Intrinsics.checkNotNullParameter(inputStream, "<this>");
        Intrinsics.checkNotNullParameter(outputStream, "out");
        byte[] buffer = new byte[bufferSize];
        long copied = 0;
        // The loop ends only when read returns a negative count, meaning end of stream; for
        // example, reads of 8192, 8192 and 3616 followed by -1 return 20000.
        for (int read = inputStream.read(buffer); read >= 0; read = inputStream.read(buffer)) {
            outputStream.write(buffer, 0, read);
            copied += (long) read;
        }
        return copied;
    }
}
