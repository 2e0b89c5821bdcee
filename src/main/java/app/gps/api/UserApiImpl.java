/*
 * Carries out GpsUserApi against the GPS server through the injected GPSServerAPI, covering
 * sign-up, log-in, reading user info and editing the name, email, icon and push token. Each server
 * call builds the matching GPSServer Request, hands its path, header fields and parameters to the
 * GPSServerAPI method and returns that Single unchanged. signUp and logIn take a key in place of
 * the secretKey, accessKey and requestDate the other calls use, and they declare no checked
 * exceptions. getLocalizedString makes no server call.
 */
package app.gps.api;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import io.reactivex.Single;
import org.jetbrains.annotations.NotNull;
import aldatix.gpsandroid.infra.api.GPSServer.EditUserEmailAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditUserIconAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditUserNameAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetUserInfoAPI;
import aldatix.gpsandroid.infra.api.GPSServer.LoginAPI;
import aldatix.gpsandroid.infra.api.GPSServer.RegisterUserPushTokenAPI;
import aldatix.gpsandroid.infra.api.GPSServer.SignupAPI;
import aldatix.gpsandroid.infra.api.GPSServerAPI;
import aldatix.gpsandroid.infra.api.GPSServerAuthHelper;

public final class UserApiImpl implements GpsUserApi {
    public UserApiImpl(@NotNull GPSServerAPI gpsServerAPI) {
        this.api = gpsServerAPI;
    }

    @NotNull
    @Override
    public String getLocalizedString(int resId) {
        // Passes resId straight to the auth helper's createRandomText_ASCII and returns its
        // result; no Android resource is looked up here.
        return GPSServerAuthHelper.Companion.createRandomText_ASCII(resId);
    }

    @NotNull
    @Override
    public Single<EditUserNameAPI.Response> updateUserName(@NotNull String name, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        final var request = new EditUserNameAPI.Request(name, secretKey, accessKey, requestDate);
        return this.api.editUserName(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @NotNull
    @Override
    public Single<SignupAPI.Response> signUp(@NotNull String email, @NotNull String password, @NotNull String name, @NotNull String key, @NotNull byte[] icon) {
        final var request = new SignupAPI.Request(email, password, name, key, icon);
        // Sign-up is multipart: the text values go as part parameters and the icon bytes as a
        // separate file part.
        return this.api.signup(request.getPath(), request.getHeaderFields(), request.getPartParameters(), request.getFilePartParameter());
    }

    @NotNull
    @Override
    public Single<GetUserInfoAPI.Response> getUserInfo(@NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        final var request = new GetUserInfoAPI.Request(secretKey, accessKey, requestDate);
        // User info is read with field parameters, not query parameters.
        return this.api.getUserInfo(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @NotNull
    @Override
    public Single<EditUserIconAPI.Response> updateUserIcon(@NotNull byte[] image, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        final var request = new EditUserIconAPI.Request(image, secretKey, accessKey, requestDate);
        // Only the file part is sent; unlike signUp there are no text part parameters.
        return this.api.editUserIcon(request.getPath(), request.getHeaderFields(), request.getFilePartParameter());
    }

    @NotNull
    @Override
    public Single<EditUserEmailAPI.Response> updateUserEmail(@NotNull String email, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        final var request = new EditUserEmailAPI.Request(email, secretKey, accessKey, requestDate);
        return this.api.editUserEmail(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @NotNull
    @Override
    public Single<RegisterUserPushTokenAPI.Response> registerUserPushToken(@NotNull String token, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        final var request = new RegisterUserPushTokenAPI.Request(token, secretKey, accessKey, requestDate);
        // The token goes into field parameters with the same keys and date as the other edits.
        return api.registerUserPushToken(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @NotNull
    @Override
    public Single<LoginAPI.Response> logIn(@NotNull String email, @NotNull String password, @NotNull String key) {
        final var request = new LoginAPI.Request(email, password, key);
        // Log-in sends email, password and key as field parameters and needs no secretKey,
        // accessKey or date.
        return this.api.login(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    /**
     * Set once in the constructor; every server call in this class goes through it.
     */
    private final GPSServerAPI api;
}
