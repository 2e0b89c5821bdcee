/*
 * Contract for the user's stored settings: the registration-display flag, the GPS registration
 * user, the FCM token, access and secret keys, and the agreement version.
 */
package app.gps.api;

import app.gps.User;

public interface UserPreferences {
  boolean isDidGpsRegDisplay();

  void setDidGpsRegDisplay(boolean value);

  User getGpsRegistration();

  void setGpsRegistration(User gpsRegistration);

  void setRegisteredFcmToken(String token);

  String getRegisteredFcmToken();

  void setSecretKey(String key);

  void setAccessKey(String key);

  String getSecretKey();

  String getAccessKey();

  void setUserAgreementVersion(String version);
}
