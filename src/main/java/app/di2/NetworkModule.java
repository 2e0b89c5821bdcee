/*
 * Builds the HTTP stack in dependency order: a Gson and two interceptors feed the OkHttpClient,
 * the client and Gson feed Retrofit, and Retrofit generates the GPSServerAPI. Every method creates
 * a new object and keeps no state; the matching factories call them with values from their
 * providers.
 */
package app.di2;

import app.log.Logger;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import aldatix.gpsandroid.infra.api.CustomInterceptor;
import aldatix.gpsandroid.infra.api.GPSServerAPI;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ネットワーク系の依存関係を提供するモジュール。
 */
public final class NetworkModule {

    public static final Companion Companion = new Companion();

    private static final NetworkModule instance = new NetworkModule();

    public static final class Companion {
        private Companion() {
        }

        public final NetworkModule getInstance() {
            return instance;
        }
    }

    /**
     * Retrofit から GPSServerAPI を生成する。
     */
    public final GPSServerAPI provideGpsServerApi(Retrofit retrofit) {
        Object service = retrofit.create(GPSServerAPI.class);
        return (GPSServerAPI) service;
    }

    public final Gson provideGson() {
        // Maps Java camelCase field names to snake_case JSON keys: a field lastUpdate is read and
        // written as last_update.
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        return gson;
    }

    public final Interceptor provideNetworkInterceptor() {
        return new CustomInterceptor();
    }

    public final Interceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> logMessage(message));
        // BODY logs request and response lines, headers and full bodies. Each line goes to
        // Logger.log.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    private static final void logMessage(String it) {
        Logger.log(it);
    }

    public final OkHttpClient provideOkHttpClient(Interceptor networkLogger,
            Interceptor apiInterceptor) {
        // Interceptors run in the order they are added, so the first argument sees each request
        // before the second. Only the connect timeout is set, and the response cache is turned
        // off.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .cache(null)
                .addInterceptor(networkLogger)
                .addInterceptor(apiInterceptor)
                .build();
        return okHttpClient;
    }

    public final Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        // The server address comes from the gps.server.url system property, read at each call,
        // with a built-in fallback. Retrofit rejects a base URL whose path does not end with a
        // slash. The call adapter lets API methods return RxJava 2 types, and bodies go through
        // the given Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("gps.server.url", "https://api.example/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return retrofit;
    }
}
