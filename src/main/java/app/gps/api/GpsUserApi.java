/*
 * Contract for the account calls against the GPS server: logging in, signing up, reading the
 * user's info, changing email, name or icon, and registering a push token. Every call returns an
 * RxJava Single of its API's response type. The calls made after sign-in all take the access key,
 * GPS id and last sync time and may throw key or algorithm exceptions. logIn and signUp take
 * neither keys nor a sync time.
 */
package app.gps.api;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import io.reactivex.Single;
import aldatix.gpsandroid.infra.api.GPSServer.EditUserEmailAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditUserIconAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditUserNameAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetUserInfoAPI;
import aldatix.gpsandroid.infra.api.GPSServer.LoginAPI;
import aldatix.gpsandroid.infra.api.GPSServer.RegisterUserPushTokenAPI;
import aldatix.gpsandroid.infra.api.GPSServer.SignupAPI;

public interface GpsUserApi {

  /**
   * Credentials come as an email and password together with a Google ID token string.
   */
  Single<LoginAPI.Response> logIn(String email, String password, String googleIdTokenString);

  /**
   * Sign-up also sends an icon as raw bytes along with the name and credentials.
   */
  Single<SignupAPI.Response> signUp(String name,
                                 String email,
                                 String password,
                                 String googleIdTokenString,
                                 byte[] icon);

  Single<GetUserInfoAPI.Response> getUserInfo(String accessKey, String gpsId,
                                        Date lastSyncTime) throws InvalidKeyException, NoSuchAlgorithmException;

  Single<EditUserEmailAPI.Response> updateUserEmail(String accessKey, String gpsId, String email,
                                             Date lastSyncTime) throws InvalidKeyException, NoSuchAlgorithmException;

  Single<EditUserNameAPI.Response> updateUserName(String accessKey, String gpsId, String name,
                                               Date lastSyncTime) throws InvalidKeyException, NoSuchAlgorithmException;

  /**
   * Here the icon bytes lead the argument list, ahead of the access key.
   */
  Single<EditUserIconAPI.Response> updateUserIcon(byte[] icon, String accessKey, String gpsId,
                                              Date lastSyncTime) throws InvalidKeyException, NoSuchAlgorithmException;

  Single<RegisterUserPushTokenAPI.Response> registerUserPushToken(String accessKey, String gpsId,
                                                              String token,
                                                              Date lastSyncTime) throws InvalidKeyException, NoSuchAlgorithmException;

  /**
   * Makes random ASCII text of the given length; the account sends it as a new session's secret key.
   */
  String getLocalizedString(int length);
}
