package app.area;

import app.gps.SqsProperty;
import app.gps.User;

import io.reactivex.Single;

/**
 * Login state, the premium flag and the access key are read directly. Server operations return Single
 * results.
 */
public interface UserAccount {
    User getUserInfo();

    void setAutoLogin(boolean isEnable);

    void setAccessKey(String accessKey);

    boolean isLoggedIn();

    Single<Boolean> checkEmail(String email);

    boolean isPremium();

    Single<Boolean> deleteUser(String password);

    String getAccessKey();

    Single<Boolean> registerUser(String email);

    Single<SqsProperty> uploadProfile(String id, String password, String name, byte[] imageByte);

    Single<Boolean> login(String email, String password);

    Single<Boolean> refreshUserInfo();
}
