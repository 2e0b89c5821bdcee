// Stand-in for the tracker maker's Bluetooth registration client. No device is here: it asks the GPS
// server stand-in (system property gps.device.url) to register the device in range under the access
// key it is handed; with the property unset no device is in range (NotFound). Results come on the main thread.
package app.gpslogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class GpsLoginClient {
    public enum LoginResult { OK, NotFound, BluetoothError, BluetoothDisabled, LocationPermissionDenied, LocationDisabled }

    public interface ResultListener {
        void onResult(LoginResult result);
    }

    private static final GpsLoginClient INSTANCE = new GpsLoginClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ResultListener listener;

    public static GpsLoginClient getInstance() {
        return INSTANCE;
    }

    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }

    public void login(Context context, String accessKey) {
        String url = System.getProperty("gps.device.url");
        if (url == null) {
            deliver(LoginResult.NotFound);
            return;
        }
        Request request = new Request.Builder().url(url + "/device/register").post(new FormBody.Builder().add("access_key", String.valueOf(accessKey)).build()).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                deliver(response.isSuccessful() ? LoginResult.OK : response.code() == 404 ? LoginResult.NotFound : LoginResult.BluetoothError);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                deliver(LoginResult.BluetoothError);
            }
        });
    }

    private void deliver(LoginResult result) {
        main.post(() -> {
            if (listener != null) listener.onResult(result);
        });
    }
}
