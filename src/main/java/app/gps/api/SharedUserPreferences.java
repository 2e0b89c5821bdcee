/*
 * Keeps the user's settings. The registration-display flag, FCM token, access and secret keys and
 * agreement version go into the app's default SharedPreferences under PurchasedGpsKey names, while
 * the GPS registration user lives only in a field. Each setter commits synchronously, so the value
 * is written when it returns. Getters give false or null when a key was never written.
 */
package app.gps.api;

import android.content.Context;
import android.content.SharedPreferences;

import app.gps.User;
import kotlin.jvm.internal.Intrinsics;

public final class SharedUserPreferences implements UserPreferences {

  private final SharedPreferences preferences;

  public SharedUserPreferences(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // This is the same default preferences file TipsPreferences uses, so key names must not
    // collide.
    this.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
  }

  @Override
  public boolean isDidGpsRegDisplay() {
    return preferences.getBoolean(PurchasedGpsKey.DID_GPS_REG_DISPLAY.name(), false);
  }

  @Override
  public void setDidGpsRegDisplay(boolean value) {
    preferences.edit()
        .putBoolean(PurchasedGpsKey.DID_GPS_REG_DISPLAY.name(), value)
        .commit();
  }

  @Override
  public User getGpsRegistration() {
    // Held only in memory: a new instance, or a restarted process, starts with null here.
    return gpsRegistration;
  }

  @Override
  public void setGpsRegistration(User gpsRegistration) {
     this.gpsRegistration = gpsRegistration;
  }

  @Override
  public void setRegisteredFcmToken(String token) {
    preferences.edit()
        .putString(PurchasedGpsKey.REGISTERED_FCM_TOKEN.name(), token)
        .commit();
  }

  @Override
  public String getRegisteredFcmToken() {
    return preferences.getString(PurchasedGpsKey.REGISTERED_FCM_TOKEN.name(), null);
  }

  @Override
  public void setSecretKey(String key) {
    preferences.edit()
        .putString(PurchasedGpsKey.SECRET_KEY.name(), key)
        .commit();
  }

  @Override
  public void setAccessKey(String key) {
    preferences.edit()
        .putString(PurchasedGpsKey.ACCESS_KEY.name(), key)
        .commit();
  }

  @Override
  public String getAccessKey() {
    return preferences.getString(PurchasedGpsKey.ACCESS_KEY.name(), null);
  }

  @Override
  public String getSecretKey() {
    return preferences.getString(PurchasedGpsKey.SECRET_KEY.name(), null);
  }

  /**
   * Written only; this class offers no reader for the stored version.
   */
  @Override
  public void setUserAgreementVersion(String version) {
     preferences.edit()
         .putString(PurchasedGpsKey.USER_AGREEMENT_VERSION_CODE.name(), version)
         .commit();
  }

  private User gpsRegistration;
}
