package app.area;

import app.gps.SqsProperty;
import app.gps.User;

import h6.t_2;

/**
 * Login state, the premium flag and the access key are read directly. Server operations return t_2
 * results.
 */
public interface UserAccount {
    User getUserInfo();

    void setAutoLogin(boolean isEnable);

    void setAccessKey(String accessKey);

    boolean isLoggedIn();

    t_2<Boolean> checkEmail(String email);

    boolean isPremium();

    t_2<Boolean> deleteUser(String password);

    String getAccessKey();

    t_2<Boolean> registerUser(String email);

    t_2<SqsProperty> uploadProfile(String id, String password, String name, byte[] imageByte);

    t_2<Boolean> login(String email, String password);

    t_2<Boolean> logout();
}
