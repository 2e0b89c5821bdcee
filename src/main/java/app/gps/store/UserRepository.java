/*
 * Declares the account contract: local getters and setters for the two session keys, the push
 * token, the cached user and a flag, plus the user calls on the server. Every server call except
 * signUp and login takes secretKey, accessKey and a request date and declares the key and
 * algorithm exceptions. The keys stored here carry the same names as those parameters.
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
import io.reactivex.Single;

/**
 * The account: the session keys, the registered push token, the user last fetched and the
 * "device registration prompt shown" flag (isLoggedIn) on the device; the user calls on the
 * server. getMessage(n) makes a random key of n characters.
 */
public interface UserRepository {
    String getSecretKey();

    void setSecretKey(String key);

    String getAccessKey();

    void setAccessKey(String key);

    String getPushToken();

    void setPushToken(String token);

    User getUser();

    void setUser(User user);

    boolean isLoggedIn();

    void setLoggedIn(boolean value);

    String getMessage(int length);

    /**
     * Takes neither session key nor date and declares no checked exception, so nothing must be
     * stored before it is called.
     */
    Single<SignupAPI.Response> signUp(String email, String password, String name, String key, byte[] icon);

    /**
     * Like signUp, it takes an extra key string but no session keys or date.
     */
    Single<LoginAPI.Response> login(String email, String password, String key);

    Single<GetUserInfoAPI.Response> getUserInfo(String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    Single<EditUserNameAPI.Response> editUserName(String name, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    Single<EditUserEmailAPI.Response> editUserEmail(String email, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    /**
     * The icon is raw bytes, of the same type as the one passed to signUp.
     */
    Single<EditUserIconAPI.Response> editUserIcon(byte[] image, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    /**
     * Sends the token to the server; keeping it on the device with setPushToken is a separate
     * call.
     */
    Single<RegisterUserPushTokenAPI.Response> registerPushToken(String token, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;
}
