// Stand-in for the tracker maker's firmware updater. No device is here: it reads the update file,
// reports progress in four steps, checks the file's MD5 against the hash, then tells the GPS server
// stand-in (system property gps.device.url; unset, no device is in range) that the device of that
// service id runs it; only the device put in range (setDeviceInRange) takes it, any other is NotFound.
// Callbacks come on the main thread.
package updater;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class GpsUpdateManager {
    public enum UpdateResult { OK, NotFound, BluetoothError, BluetoothDisabled, LocationPermissionDenied, LocationDisabled, NotEnoughBattery }

    public interface UpdateListener {
        void onResult(UpdateResult result);

        void onProgress(long current, long total);
    }

    private static final GpsUpdateManager INSTANCE = new GpsUpdateManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private UpdateListener listener;

    public static GpsUpdateManager getInstance() {
        return INSTANCE;
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public void startUpdate(Context context, String serviceId, File file, String hash) {
        new Thread(() -> {
            UpdateResult result;
            try {
                byte[] data = Files.readAllBytes(file.toPath());
                for (int step = 1; step <= 4; step++) {
                    long current = data.length * step / 4;
                    main.post(() -> {
                        if (listener != null) listener.onProgress(current, data.length);
                    });
                }
                String sum = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
                String url = System.getProperty("gps.device.url");
                if (!sum.equalsIgnoreCase(hash)) {
                    result = UpdateResult.BluetoothError;
                } else if (url == null) {
                    result = UpdateResult.NotFound;
                } else {
                    Request request = new Request.Builder().url(url + "/device/firmware").post(new FormBody.Builder().add("service_id", serviceId).build()).build();
                    try (Response response = new OkHttpClient().newCall(request).execute()) {
                        result = response.isSuccessful() ? UpdateResult.OK : response.code() == 404 ? UpdateResult.NotFound : UpdateResult.BluetoothError;
                    }
                }
            } catch (Exception e) {
                result = UpdateResult.BluetoothError;
            }
            UpdateResult answer = result;
            main.post(() -> {
                if (listener != null) listener.onResult(answer);
            });
        }).start();
    }
}
