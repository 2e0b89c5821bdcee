/*
 * Runs a login through the shared GpsLoginClient singleton and passes its outcome on to the UI.
 * startLogin records this instance in a static slot, registers it as the client's result listener
 * and starts the login with the user's access key. onResult detaches the listener, clears the map
 * store's last update time on success and emits the result. onCleared detaches only if this
 * instance is still the one recorded, so a newer instance's registration survives.
 */
package app.account.login;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.area.MapStateStore;
import app.area.UserAccount;

import app.gpslogin.GpsLoginClient;
import app.gpslogin.GpsLoginClient.LoginResult;
import app.gpslogin.GpsLoginClient.ResultListener;

import io.reactivex.processors.PublishProcessor;

import kotlin.jvm.internal.Intrinsics;

public final class LoginViewModel extends ViewModel implements ResultListener {
  private final UserAccount userInfoUseCase;
  private final MapStateStore commonUseCase;
  private final PublishProcessor<LoginResult> resultSubject;
  /**
   * Last instance that called startLogin; volatile so onCleared sees the latest write from any
   * thread.
   */
  private static volatile LoginViewModel registeredListener;

  public LoginViewModel(MapStateStore commonUseCase, UserAccount userInfoUseCase) {
    Intrinsics.checkNotNullParameter(commonUseCase, "commonUseCase");
    Intrinsics.checkNotNullParameter(userInfoUseCase, "userInfoUseCase");
    this.commonUseCase = commonUseCase;
    this.userInfoUseCase = userInfoUseCase;
    PublishProcessor<LoginResult> create = PublishProcessor.create();
    Intrinsics.checkNotNullExpressionValue(create, "create()");
    resultSubject = create;
  }

  @Override
  public void onResult(LoginResult result) {
    Intrinsics.checkNotNullParameter(result, "result");
    // Detaching first means later callbacks from the client no longer reach this instance until
    // startLogin registers it again.
    GpsLoginClient.getInstance().setResultListener(null);
    if (result == LoginResult.OK) {
      commonUseCase.setLastUpdate(null);
    }
    // PublishProcessor keeps no history, so a subscriber to getResult that arrives after this call
    // misses the result.
    resultSubject.onNext(result);
  }

  public final PublishProcessor<LoginResult> getResult() {
    return resultSubject;
  }

  public final void startLogin(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    registeredListener = this;
    GpsLoginClient.getInstance().setResultListener(this);
    GpsLoginClient.getInstance().login(context, userInfoUseCase.getAccessKey());
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // Unregisters only if no later instance has taken over delivery.
    if (registeredListener == this) {
      registeredListener = null;
      GpsLoginClient.getInstance().setResultListener(null);
    }
  }
}
