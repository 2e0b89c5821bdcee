/*
 * Implements the user-account operations over four stores: user data, camera state, GPS items and
 * areas. Most network methods follow one chain. They read the key pair from the user repository
 * through toSecretKeyAndAccessKey and flatMap it into a userRepository request, along with a Date
 * taken when the method is called. The result then passes through composeApiResult and is mapped
 * to the value callers get. Login and sign-up instead send a key obtained from getMessage, and on
 * success they store that key together with the server's access key. clearSession wipes every
 * store, and the static helpers hold the lambda bodies, each taking the model as its first
 * argument.
 */
package app.area;

import app.gps.SqsProperty;
import app.gps.User;

import app.gps.store.AreaRepository;
import app.gps.store.CameraStore;
import app.gps.store.GpsRemoteSource;
import app.gps.store.UserRepository;

import app.push.PushTokenRegistry;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import app.log.Logger;
import util.ApiResultExtensionsKt;
import util.SecretKeyExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import aldatix.gpsandroid.infra.api.GPSServer.EditUserEmailAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditUserIconAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditUserNameAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetUserInfoAPI;
import aldatix.gpsandroid.infra.api.GPSServer.LoginAPI;
import aldatix.gpsandroid.infra.api.GPSServer.RegisterUserPushTokenAPI;
import aldatix.gpsandroid.infra.api.GPSServer.SignupAPI;

public final class AccountViewModel implements UserAccount {
    private final CameraStore commonRepository;
    private final UserRepository userRepository;
    private final GpsRemoteSource gpsRepository;
    private final AreaRepository areaRepository;
    /**
     * Fixed at 100 in the constructor and used only as the argument to userRepository.getMessage
     * in login and uploadProfile.
     */
    private final int maxNameLength;

    /**
     * Every store is required; a null argument fails its Intrinsics check before any field is
     * assigned.
     */
    public AccountViewModel(CameraStore commonRepository, UserRepository userRepository, GpsRemoteSource gpsRepository, AreaRepository areaRepository) {
        Intrinsics.checkNotNullParameter(commonRepository, "commonRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(gpsRepository, "gpsRepository");
        Intrinsics.checkNotNullParameter(areaRepository, "areaRepository");

        this.commonRepository = commonRepository;
        this.userRepository = userRepository;
        this.gpsRepository = gpsRepository;
        this.areaRepository = areaRepository;
        this.maxNameLength = 100;
    }

    private static final Single<EditUserEmailAPI.Response> editEmailRequest(AccountViewModel accountViewModel, String email, Date requestDate, Pair it) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(accountViewModel, "this$0");
        Intrinsics.checkNotNullParameter(email, "$email");
        Intrinsics.checkNotNullParameter(requestDate, "$requestDate");
        Intrinsics.checkNotNullParameter(it, "it");
        // it.getFirst() and it.getSecond() are passed in this order as the two key arguments. Swapping them
        // changes the request.
        return accountViewModel.userRepository.editUserEmail(email, (String) it.getFirst(), (String) it.getSecond(), requestDate);
    }

    /**
     * The response content is ignored: any emitted response maps to true, so registerUser never
     * produces false from this step.
     */
    private static final Boolean toEditEmailResult(EditUserEmailAPI.Response it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return true;
    }

    private static final Single<EditUserIconAPI.Response> editIconRequest(AccountViewModel accountViewModel, byte[] image, Date requestDate, Pair it) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(accountViewModel, "this$0");
        Intrinsics.checkNotNullParameter(image, "$image");
        Intrinsics.checkNotNullParameter(requestDate, "$requestDate");
        Intrinsics.checkNotNullParameter(it, "it");
        return accountViewModel.userRepository.editUserIcon(image, (String) it.getFirst(), (String) it.getSecond(), requestDate);
    }

    /**
     * Clears the stored camera date as a side effect, then returns the response image, or an empty
     * string when the server sent none, so updateImage never emits null from here.
     */
    private static final String toIcon(AccountViewModel accountViewModel, EditUserIconAPI.Response it) {
        Intrinsics.checkNotNullParameter(accountViewModel, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        accountViewModel.commonRepository.setCameraDate(null);
        String image = it.getImage();
        return image == null ? "" : image;
    }

    private static final Single<EditUserNameAPI.Response> editNameRequest(AccountViewModel accountViewModel, String name, Date requestDate, Pair it) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(accountViewModel, "this$0");
        Intrinsics.checkNotNullParameter(name, "$name");
        Intrinsics.checkNotNullParameter(requestDate, "$requestDate");
        Intrinsics.checkNotNullParameter(it, "it");
        return accountViewModel.userRepository.editUserName(name, (String) it.getFirst(), (String) it.getSecond(), requestDate);
    }

    /**
     * Clears the stored camera date before reporting true; like toIcon, this side effect runs only
     * when a response reaches the map step.
     */
    private static final Boolean toEditNameResult(AccountViewModel accountViewModel, EditUserNameAPI.Response it) {
        Intrinsics.checkNotNullParameter(accountViewModel, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        accountViewModel.commonRepository.setCameraDate(null);
        return true;
    }

    /**
     * Builds the same request as refreshRequest; the two chains differ only in what they do with
     * the response afterwards.
     */
    private static final Single<GetUserInfoAPI.Response> userInfoRequest(AccountViewModel accountViewModel, Date requestDate, Pair it) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(accountViewModel, "this$0");
        Intrinsics.checkNotNullParameter(requestDate, "$requestDate");
        Intrinsics.checkNotNullParameter(it, "it");
        return accountViewModel.userRepository.getUserInfo((String) it.getFirst(), (String) it.getSecond(), requestDate);
    }

    private static final User toUserInfo(AccountViewModel accountViewModel, GetUserInfoAPI.Response it) {
        Intrinsics.checkNotNullParameter(accountViewModel, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return accountViewModel.buildUser(it);
    }

    private static final void storeLoginSession(AccountViewModel accountViewModel, String secretKey, LoginAPI.Response response) {
        Intrinsics.checkNotNullParameter(accountViewModel, "this$0");
        Intrinsics.checkNotNullParameter(secretKey, "$secretKey");
        // The generated key goes to setSecretKey and the server's access key to setAccessKey.
        // clearSession nulls both.
        accountViewModel.userRepository.setSecretKey(secretKey);
        UserRepository userRepository = accountViewModel.userRepository;
        String apiAccessKey = response.getApiAccessKey();
        // A missing access key is saved as "" rather than null, and isPremium treats an empty key
        // like a missing one, so a login whose response carries no access key still reads as not
        // premium.
        if (apiAccessKey == null) {
            apiAccessKey = "";
        }
        userRepository.setAccessKey(apiAccessKey);
    }

    private static final Boolean toLoginResult(LoginAPI.Response it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return true;
    }

    /**
     * Copies the four sign-up fields into an SqsProperty in the order wait handler, access key,
     * secret key, session token, turning each null into an empty string; a response with only a
     * wait handler yields (handler, "", "", "").
     */
    private final SqsProperty buildSqsProperty(SignupAPI.Response response) {
        String waitHandler;
        String sqsAccessKey;
        String sqsSecretKey;
        String sqsSessionToken;
        return new SqsProperty(
                (waitHandler = response.getWaitHandler()) == null ? "" : waitHandler,
                (sqsAccessKey = response.getSqsAccessKey()) == null ? "" : sqsAccessKey,
                (sqsSecretKey = response.getSqsSecretKey()) == null ? "" : sqsSecretKey,
                (sqsSessionToken = response.getSqsSessionToken()) != null ? sqsSessionToken : ""
        );
    }

    /**
     * Applies the same null-to-empty mapping to name, email and image; fetchUserInfo returns the
     * built user, while storeUserInfo saves it.
     */
    private final User buildUser(GetUserInfoAPI.Response response) {
        String name;
        String email;
        String image;
        return new User(
                (name = response.getUserName()) == null ? "" : name,
                (email = response.getEmail()) == null ? "" : email,
                (image = response.getImage()) != null ? image : ""
        );
    }

    private static final Single<RegisterUserPushTokenAPI.Response> registerPushTokenRequest(AccountViewModel accountViewModel, String token, Date requestDate, Pair it) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(accountViewModel, "this$0");
        Intrinsics.checkNotNullParameter(token, "$token");
        Intrinsics.checkNotNullParameter(requestDate, "$requestDate");
        Intrinsics.checkNotNullParameter(it, "it");
        return accountViewModel.userRepository.registerPushToken(token, (String) it.getFirst(), (String) it.getSecond(), requestDate);
    }

    /**
     * Runs only after registration succeeded, and checkEmail later compares incoming tokens
     * against this saved value to skip repeat registrations.
     */
    private static final void storePushToken(AccountViewModel accountViewModel, String token, RegisterUserPushTokenAPI.Response it) {
        Intrinsics.checkNotNullParameter(accountViewModel, "this$0");
        Intrinsics.checkNotNullParameter(token, "$token");
        accountViewModel.userRepository.setPushToken(token);
    }

    private static final Boolean toRegisterPushTokenResult(RegisterUserPushTokenAPI.Response it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return true;
    }

    /**
     * Completes with false instead of an error, so a skipped registration reaches subscribers as
     * an ordinary success value.
     */
    private static final void emitFailure(SingleEmitter it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onSuccess(false);
    }

    /**
     * Follows the same steps as storeLoginSession: the key that went out in the sign-up request is
     * saved, and a null access key is stored as an empty string.
     */
    private static final void storeSignUpSession(AccountViewModel accountViewModel, String secretKey, SignupAPI.Response response) {
        Intrinsics.checkNotNullParameter(accountViewModel, "this$0");
        Intrinsics.checkNotNullParameter(secretKey, "$secretKey");
        accountViewModel.userRepository.setSecretKey(secretKey);
        UserRepository userRepository = accountViewModel.userRepository;
        String apiAccessKey = response.getApiAccessKey();
        if (apiAccessKey == null) {
            apiAccessKey = "";
        }
        userRepository.setAccessKey(apiAccessKey);
    }

    private static final SqsProperty mapSignUpResponse(AccountViewModel accountViewModel, SignupAPI.Response response) {
        Intrinsics.checkNotNullParameter(accountViewModel, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        return accountViewModel.buildSqsProperty(response);
    }

    private static final Single<GetUserInfoAPI.Response> refreshRequest(AccountViewModel accountViewModel, Date requestDate, Pair it) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(accountViewModel, "this$0");
        Intrinsics.checkNotNullParameter(requestDate, "$requestDate");
        Intrinsics.checkNotNullParameter(it, "it");
        // Fetches user info with the key pair. storeUserInfo then saves the result.
        return accountViewModel.userRepository.getUserInfo((String) it.getFirst(), (String) it.getSecond(), requestDate);
    }

    /**
     * Overwrites the cached user that getUserInfo returns.
     */
    private static final void storeUserInfo(AccountViewModel accountViewModel, GetUserInfoAPI.Response response) {
        Intrinsics.checkNotNullParameter(accountViewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(response, "it");
        User user = accountViewModel.buildUser(response);
        accountViewModel.userRepository.setUser(user);
    }

    private static final Boolean toRefreshResult(GetUserInfoAPI.Response it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return true;
    }

    /**
     * Emits the new icon value from the server, or "" when absent, and clears the camera date once
     * the response arrives.
     */
    public Single<String> updateImage(byte[] image) {
        Intrinsics.checkNotNullParameter(image, "image");
        // The request date is fixed when this method runs, not when the Single is subscribed, so a
        // delayed or repeated subscription sends this same timestamp; every chained method here
        // works the same way.
        final Date date = new Date();
        final AccountViewModel viewModel = this;
        Single<EditUserIconAPI.Response> call = SecretKeyExtensionsKt.toSecretKeyAndAccessKey(this.userRepository).flatMap(e -> editIconRequest(viewModel, image, date, e));
        Intrinsics.checkNotNullExpressionValue(call, "userRepository\n         \u2026stDate)\n                }");
        Single result = ApiResultExtensionsKt.composeApiResult(call).map(e -> toIcon(viewModel, e));
        Intrinsics.checkNotNullExpressionValue(result, "userRepository\n         \u2026e ?: \"\"\n                }");
        return result;
    }

    /**
     * Returns the fetched user without caching it; refreshUserInfo is the variant that saves the
     * user and emits true.
     */
    public Single<User> fetchUserInfo() {
        final Date date = new Date();
        final AccountViewModel viewModel = this;
        Single<GetUserInfoAPI.Response> call = SecretKeyExtensionsKt.toSecretKeyAndAccessKey(this.userRepository).flatMap(e -> userInfoRequest(viewModel, date, e));
        Intrinsics.checkNotNullExpressionValue(call, "userRepository\n         \u2026stDate)\n                }");
        Single result = ApiResultExtensionsKt.composeApiResult(call).map(e -> toUserInfo(viewModel, e));
        Intrinsics.checkNotNullExpressionValue(result, "userRepository\n         \u2026nse(it)\n                }");
        return result;
    }

    /**
     * Resets every store this model holds to null, false or CollectionsKt.emptyList(), then unsubscribes from push.
     * No server call is made here.
     */
    public void clearSession() {
        this.commonRepository.setCameraPosition(null);
        this.commonRepository.setCameraDate(null);
        this.commonRepository.setCameraId(null);
        this.userRepository.setUser(null);
        this.userRepository.setSecretKey(null);
        this.userRepository.setAccessKey(null);
        // With the push token nulled, the next checkEmail call cannot match it (its token argument
        // is non-null), so registration always runs again.
        this.userRepository.setPushToken(null);
        this.userRepository.setLoggedIn(false);
        this.gpsRepository.setGpsItems(CollectionsKt.emptyList());
        this.gpsRepository.setUserId(null);
        this.areaRepository.setAreas(CollectionsKt.emptyList());
        // Push unsubscription comes last and is the only step that reaches beyond this model's
        // four stores.
        PushTokenRegistry.INSTANCE.unsubscribe();
    }


    /**
     * Registers the token and, only when the composed Single succeeds, saves it locally before
     * emitting true; otherwise the previously saved token stays in place.
     */
    public Single<Boolean> registerPushToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        final Date date = new Date();
        final AccountViewModel viewModel = this;
        Single<RegisterUserPushTokenAPI.Response> call = SecretKeyExtensionsKt.toSecretKeyAndAccessKey(this.userRepository).flatMap(e -> registerPushTokenRequest(viewModel, token, date, e));
        Intrinsics.checkNotNullExpressionValue(call, "userRepository\n         \u2026stDate)\n                }");
        Single result = ApiResultExtensionsKt.composeApiResult(call).doOnSuccess(e -> storePushToken(viewModel, token, e)).map(e -> toRegisterPushTokenResult(e));
        Intrinsics.checkNotNullExpressionValue(result, "userRepository\n         \u2026            .map { true }");
        return result;
    }

    /**
     * Returns the cached user, which storeUserInfo writes and clearSession sets to null;
     * fetchUserInfo does not change it.
     */
    @Override
    public User getUserInfo() {
        return this.userRepository.getUser();
    }

    /**
     * Writes the logged-in flag that isLoggedIn reads; clearSession sets it back to false.
     */
    @Override
    public void setAutoLogin(boolean autoLogin) {
        this.userRepository.setLoggedIn(autoLogin);
    }

    @Override
    public void setAccessKey(String accessKey) {
        this.userRepository.setAccessKey(accessKey);
    }

    @Override
    public boolean isLoggedIn() {
        return this.userRepository.isLoggedIn();
    }

    /**
     * Compares the token with the saved push token: if equal, it logs and emits false with no
     * request, otherwise it runs registerPushToken. For example, saved "a" with token "a" gives
     * false, while saved null with token "a" sends a registration.
     */
    @Override
    public Single<Boolean> checkEmail(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        Single<Boolean> result;
        if (Intrinsics.areEqual(this.userRepository.getPushToken(), token)) {
            Logger.log("pushToken was skipped because deviceToken did not changed.");
            result = Single.create(AccountViewModel::emitFailure);
            Intrinsics.checkNotNullExpressionValue(result, "{\n            Timber.d(\"\u2026uccess(false) }\n        }");
        } else {
            result = this.registerPushToken(token);
        }
        return result;
    }

    /**
     * True only when both the access key and the secret key are non-null and non-empty; access
     * "k1" with secret "" gives false, and after clearSession both are null, so it gives false.
     */
    @Override
    public boolean isPremium() {
        CharSequence accessKey = this.userRepository.getAccessKey();
        boolean z = false;
        // The 1/0 comparison holds when the key is non-null and non-empty, and only then is the
        // secret key checked.
        if ((accessKey == null || accessKey.length() == 0 ? 1 : 0) == 0) {
            CharSequence secretKey = this.userRepository.getSecretKey();
            if ((secretKey == null || secretKey.length() == 0 ? 1 : 0) == 0) {
                z = true;
            }
        }
        return z;
    }


    @Override
    public Single<Boolean> deleteUser(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        final Date date = new Date();
        final AccountViewModel viewModel = this;

        Single<EditUserNameAPI.Response> deleteUserApiCall = SecretKeyExtensionsKt.toSecretKeyAndAccessKey(this.userRepository)
                .flatMap(keyPair -> editNameRequest(viewModel, name, date, keyPair));

        Intrinsics.checkNotNullExpressionValue(deleteUserApiCall, "userRepository\n         \u2026stDate)\n                }");

        Single result = ApiResultExtensionsKt.composeApiResult(deleteUserApiCall)
                .map(response -> toEditNameResult(viewModel, response));
        Intrinsics.checkNotNullExpressionValue(result, "userRepository\n         \u2026   true\n                }");
        return result;
    }

    /**
     * Can return null after clearSession, or "" after a login or sign-up whose response carried no
     * access key.
     */
    @Override
    public String getAccessKey() {
        return this.userRepository.getAccessKey();
    }

    /**
     * Sends the email through editUserEmail with the stored key pair and emits true for any
     * response; no local store is changed.
     */
    @Override
    public Single<Boolean> registerUser(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        final Date date = new Date();
        final AccountViewModel viewModel = this;

        Single<EditUserEmailAPI.Response> registerUserApi = SecretKeyExtensionsKt.toSecretKeyAndAccessKey(this.userRepository)
                .flatMap(keyPair -> editEmailRequest(viewModel, email, date, keyPair));
        Intrinsics.checkNotNullExpressionValue(registerUserApi, "userRepository\n         \u2026stDate)\n                }");

        Single result = ApiResultExtensionsKt.composeApiResult(registerUserApi)
                .map(response -> toEditEmailResult(response));
        Intrinsics.checkNotNullExpressionValue(result, "userRepository\n         \u2026            .map { true }");
        return result;
    }

    /**
     * Signs up with mail, password, name, the key from getMessage and the icon bytes, then on
     * success stores that same key and the returned access key and emits the SQS fields. The key
     * is obtained before the Single is built, so every subscription sends and stores the same key.
     */
    @Override
    public Single<SqsProperty> uploadProfile(String name, String mail, String pass, byte[] icon) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(mail, "mail");
        Intrinsics.checkNotNullParameter(pass, "pass");
        Intrinsics.checkNotNullParameter(icon, "icon");
        final String secretKey = this.userRepository.getMessage(this.maxNameLength);
        final AccountViewModel viewModel = this;
        Single result =
                ApiResultExtensionsKt.composeApiResult(this.userRepository.signUp(mail, pass, name, secretKey, icon))
                        .doOnSuccess(response -> storeSignUpSession(viewModel, secretKey, response))
                        .map(response -> mapSignUpResponse(viewModel, response));
        Intrinsics.checkNotNullExpressionValue(result, "userRepository\n         \u2026sponse)\n                }");
        return result;
    }

    /**
     * Same shape as uploadProfile without the name or icon: the key passed to login is the one
     * stored on success, and the result is true once a response arrives.
     */
    @Override
    public Single<Boolean> login(String mail, String pass) {
        Intrinsics.checkNotNullParameter(mail, "mail");
        Intrinsics.checkNotNullParameter(pass, "pass");
        final String secretKey = this.userRepository.getMessage(this.maxNameLength);
        final AccountViewModel viewModel = this;

        Single result =
                ApiResultExtensionsKt.composeApiResult(this.userRepository.login(mail, pass, secretKey))
                        .doOnSuccess(response -> storeLoginSession(viewModel, secretKey, response))
                        .map(response -> toLoginResult(response));

        Intrinsics.checkNotNullExpressionValue(result, "userRepository\n         \u2026            .map { true }");

        return result;
    }

    /**
     * Unlike fetchUserInfo, this caches the user and emits only true, so callers read the user
     * afterwards through getUserInfo.
     */
    @Override
    public Single<Boolean> refreshUserInfo() {
        final Date date = new Date();
        final AccountViewModel viewModel = this;

        Single<GetUserInfoAPI.Response> refreshApiCall = SecretKeyExtensionsKt.toSecretKeyAndAccessKey(this.userRepository)
                .flatMap(keyPair -> refreshRequest(viewModel, date, keyPair));

        Intrinsics.checkNotNullExpressionValue(refreshApiCall, "userRepository\n         \u2026stDate)\n                }");

        // Stores the fetched user and yields true.
        Single result = ApiResultExtensionsKt.composeApiResult(refreshApiCall)
                .doOnSuccess(response -> storeUserInfo(viewModel, response))
                .map(response -> toRefreshResult(response));
        Intrinsics.checkNotNullExpressionValue(result, "userRepository\n         \u2026            .map { true }");
        return result;
    }

}
