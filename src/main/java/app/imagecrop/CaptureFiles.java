package app.imagecrop;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The picker's two files in the app cache: the camera's capture, which the camera app writes
 * through the FileProvider uri ("<package>.fileprovider", res/xml/capture_paths.xml), and the
 * trimmer's output.
 */
public final class CaptureFiles {
    private final Context context;
    private final File dir;
    private File captureFile;
    private File trimmedFile;
    private Uri captureUri;

    public CaptureFiles(Context context) {
        this.context = context;
        this.dir = new File(context.getCacheDir(), "images");
    }

    public final void prepareCaptureFile() {
        captureFile = prepare("capture.jpg");
        captureUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", captureFile);
    }

    public final void prepareTrimmedFile() {
        trimmedFile = prepare("trimmed.jpg");
    }

    private File prepare(String name) {
        dir.mkdirs();
        File file = new File(dir, name);
        file.delete();
        return file;
    }

    public final File getCaptureFile() {
        return captureFile;
    }

    public final Uri getCaptureUri() {
        return captureUri;
    }

    public final File getTrimmedFile() {
        return trimmedFile;
    }
}
