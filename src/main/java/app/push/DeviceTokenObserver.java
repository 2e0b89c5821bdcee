/*
 * Logs each device token it receives and, for premium accounts only, passes the token to
 * checkEmail. It starts that call with a bare subscribe that has no callbacks.
 */
package app.push;

import app.area.UserAccount;

import app.log.Logger;

import util.ResultExtensionsKt;

public final class DeviceTokenObserver implements PushTokenRegistry.TokenObserver {

    private final UserAccount userInfoUseCase;

    public DeviceTokenObserver(UserAccount userInfoUseCase) {
        this.userInfoUseCase = userInfoUseCase;
    }

    @Override
    public void onToken(String token) {
        Logger.log("deviceToken: " + token);
        if (this.userInfoUseCase.isPremium()) {
            ResultExtensionsKt.wrapResultSingle(this.userInfoUseCase.checkEmail(token)).subscribe();
        }
    }
}
