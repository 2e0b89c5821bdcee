/*
 * Backs UserRepository with a UserPreferences for values kept on the device and a GpsUserApi for
 * server calls, forwarding each method and keeping no state of its own. Several names differ
 * between the layers. The push token is the registered FCM token, and the user is the stored GPS
 * registration. isLoggedIn reads the did-GPS-registration-display flag, and getMessage calls
 * getLocalizedString. login calls logIn, and the edit methods call update methods of the same
 * kind.
 */
package app.gps.store;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import aldatix.gpsandroid.infra.api.GPSServer.EditUserEmailAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditUserIconAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditUserNameAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetUserInfoAPI;
import aldatix.gpsandroid.infra.api.GPSServer.LoginAPI;
import aldatix.gpsandroid.infra.api.GPSServer.RegisterUserPushTokenAPI;
import aldatix.gpsandroid.infra.api.GPSServer.SignupAPI;
import app.gps.User;
import app.gps.api.GpsUserApi;
import app.gps.api.UserPreferences;
import io.reactivex.Single;

public final class UserRepositoryImpl implements UserRepository {
    /**
     * Device-side values: the two session keys, the push token, the cached User and the flag.
     */
    private final UserPreferences localStore;
    /**
     * Server side; signed calls get the keys and request date exactly as the caller passes them.
     */
    private final GpsUserApi remoteStore;

    public UserRepositoryImpl(UserPreferences localStore, GpsUserApi remoteStore) {
        this.localStore = localStore;
        this.remoteStore = remoteStore;
    }

    @Override
    public String getSecretKey() {
        return localStore.getSecretKey();
    }

    @Override
    public void setSecretKey(String key) {
        localStore.setSecretKey(key);
    }

    @Override
    public String getAccessKey() {
        return localStore.getAccessKey();
    }

    @Override
    public void setAccessKey(String key) {
        localStore.setAccessKey(key);
    }

    /**
     * Reads only the token kept on the device; the server is not asked.
     */
    @Override
    public String getPushToken() {
        return localStore.getRegisteredFcmToken();
    }

    @Override
    public void setPushToken(String token) {
        localStore.setRegisteredFcmToken(token);
    }

    /**
     * Returns the stored registration object as the User; no server call is made, so it can lag
     * behind getUserInfo.
     */
    @Override
    public User getUser() {
        return localStore.getGpsRegistration();
    }

    @Override
    public void setUser(User user) {
        localStore.setGpsRegistration(user);
    }

    /**
     * Despite its name, this reflects only the registration-display flag and does not look at the
     * stored keys, so it can be false while keys are present.
     */
    @Override
    public boolean isLoggedIn() {
        return localStore.isDidGpsRegDisplay();
    }

    @Override
    public void setLoggedIn(boolean value) {
        localStore.setDidGpsRegDisplay(value);
    }

    /**
     * Forwarded to the remote side's getLocalizedString with the same length; no characters are
     * built in this class.
     */
    @Override
    public String getMessage(int length) {
        return remoteStore.getLocalizedString(length);
    }

    /**
     * No session keys or date here; email, password, name, key and icon go through in this order.
     */
    @Override
    public Single<SignupAPI.Response> signUp(String email, String password, String name, String key, byte[] icon) {
        return remoteStore.signUp(email, password, name, key, icon);
    }

    /**
     * Only the call name changes, to logIn, with the same three arguments.
     */
    @Override
    public Single<LoginAPI.Response> login(String email, String password, String key) {
        return remoteStore.logIn(email, password, key);
    }

    @Override
    public Single<GetUserInfoAPI.Response> getUserInfo(String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.getUserInfo(secretKey, accessKey, requestDate);
    }

    @Override
    public Single<EditUserNameAPI.Response> editUserName(String name, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.updateUserName(name, secretKey, accessKey, requestDate);
    }

    @Override
    public Single<EditUserEmailAPI.Response> editUserEmail(String email, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.updateUserEmail(email, secretKey, accessKey, requestDate);
    }

    @Override
    public Single<EditUserIconAPI.Response> editUserIcon(byte[] image, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.updateUserIcon(image, secretKey, accessKey, requestDate);
    }

    /**
     * The token passed here is not stored locally; call setPushToken as well if getPushToken
     * should return it.
     */
    @Override
    public Single<RegisterUserPushTokenAPI.Response> registerPushToken(String token, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.registerUserPushToken(token, secretKey, accessKey, requestDate);
    }
}
