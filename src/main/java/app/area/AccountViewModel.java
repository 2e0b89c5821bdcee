package app.area;

import app.gps.SqsProperty;
import app.gps.User;

import app.gps.store.AreaRepository;
import app.gps.store.CameraStore;
import app.gps.store.GpsRemoteSource;
import app.gps.store.UserRepository;

import app.push.PushTokenRegistry;

import h6.t_2;
import h6.u_2;
import h6.x_2;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import m7.l_2;

import n7.h_2;

import util.ApiResultExtensionsKt;
import util.SecretKeyExtensionsKt;

import y7.j_2;

import aldatix.gpsandroid.infra.api.GPSServer.EditUserEmailAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditUserIconAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditUserNameAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetUserInfoAPI;
import aldatix.gpsandroid.infra.api.GPSServer.LoginAPI;
import aldatix.gpsandroid.infra.api.GPSServer.RegisterUserPushTokenAPI;
import aldatix.gpsandroid.infra.api.GPSServer.SignupAPI;

/**
 * Authenticated calls share one shape. A key pair is built from userRepository, its first and
 * second components become the two key arguments of the request, and composeApiResult then maps
 * the response.
 */
public final class AccountViewModel implements UserAccount {
    private final CameraStore commonRepository;
    private final UserRepository userRepository;
    private final GpsRemoteSource gpsRepository;
    private final AreaRepository areaRepository;
    /**
     * Length passed to userRepository.getMessage when login and sign-up build their key. It is
     * fixed at 100 in the constructor and used nowhere else.
     */
    private final int maxNameLength;

    public AccountViewModel(CameraStore commonRepository, UserRepository userRepository, GpsRemoteSource gpsRepository, AreaRepository areaRepository) {
        j_2.f(commonRepository, "commonRepository");
        j_2.f(userRepository, "userRepository");
        j_2.f(gpsRepository, "gpsRepository");
        j_2.f(areaRepository, "areaRepository");

        this.commonRepository = commonRepository;
        this.userRepository = userRepository;
        this.gpsRepository = gpsRepository;
        this.areaRepository = areaRepository;
        this.maxNameLength = 100;
    }

    private static final x_2 editEmailRequest(AccountViewModel accountViewModel, String email, Date requestDate, l_2 it) throws InvalidKeyException, NoSuchAlgorithmException {
        j_2.f(accountViewModel, "this$0");
        j_2.f(email, "$email");
        j_2.f(requestDate, "$requestDate");
        j_2.f(it, "it");
        // it.c() and it.d() are passed in this order as the two key arguments. Swapping them
        // changes the request.
        return accountViewModel.userRepository.editUserEmail(email, (String) it.c(), (String) it.d(), requestDate);
    }

    private static final Boolean toEditEmailResult(EditUserEmailAPI.Response it) {
        j_2.f(it, "it");
        return true;
    }

    private static final x_2 editIconRequest(AccountViewModel accountViewModel, byte[] image, Date requestDate, l_2 it) throws InvalidKeyException, NoSuchAlgorithmException {
        j_2.f(accountViewModel, "this$0");
        j_2.f(image, "$image");
        j_2.f(requestDate, "$requestDate");
        j_2.f(it, "it");
        return accountViewModel.userRepository.editUserIcon(image, (String) it.c(), (String) it.d(), requestDate);
    }

    private static final String toIcon(AccountViewModel accountViewModel, EditUserIconAPI.Response it) {
        j_2.f(accountViewModel, "this$0");
        j_2.f(it, "it");
        // A successful icon change clears the stored camera date. A null image comes back as "" so
        // callers never receive null.
        accountViewModel.commonRepository.setCameraDate(null);
        String image = it.getImage();
        return image == null ? "" : image;
    }

    private static final x_2 editNameRequest(AccountViewModel accountViewModel, String name, Date requestDate, l_2 it) throws InvalidKeyException, NoSuchAlgorithmException {
        j_2.f(accountViewModel, "this$0");
        j_2.f(name, "$name");
        j_2.f(requestDate, "$requestDate");
        j_2.f(it, "it");
        return accountViewModel.userRepository.editUserName(name, (String) it.c(), (String) it.d(), requestDate);
    }

    private static final Boolean toEditNameResult(AccountViewModel accountViewModel, EditUserNameAPI.Response it) {
        j_2.f(accountViewModel, "this$0");
        j_2.f(it, "it");
        // A successful name edit also clears the stored camera date before yielding true.
        accountViewModel.commonRepository.setCameraDate(null);
        return true;
    }

    private static final x_2 userInfoRequest(AccountViewModel accountViewModel, Date requestDate, l_2 it) throws InvalidKeyException, NoSuchAlgorithmException {
        j_2.f(accountViewModel, "this$0");
        j_2.f(requestDate, "$requestDate");
        j_2.f(it, "it");
        return accountViewModel.userRepository.getUserInfo((String) it.c(), (String) it.d(), requestDate);
    }

    private static final User toUserInfo(AccountViewModel accountViewModel, GetUserInfoAPI.Response it) {
        j_2.f(accountViewModel, "this$0");
        j_2.f(it, "it");
        return accountViewModel.buildUser(it);
    }

    private static final void storeLoginSession(AccountViewModel accountViewModel, String secretKey, LoginAPI.Response response) {
        j_2.f(accountViewModel, "this$0");
        j_2.f(secretKey, "$secretKey");
        // The generated key goes to setUserEmail and the server's access key to setRegistrationId.
        // clearSession nulls both.
        accountViewModel.userRepository.setUserEmail(secretKey);
        UserRepository userRepository = accountViewModel.userRepository;
        String apiAccessKey = response.getApiAccessKey();
        // A missing access key is stored as "" rather than null.
        if (apiAccessKey == null) {
            apiAccessKey = "";
        }
        userRepository.setRegistrationId(apiAccessKey);
    }

    private static final Boolean toLoginResult(LoginAPI.Response it) {
        j_2.f(it, "it");
        return true;
    }

    private final SqsProperty buildSqsProperty(SignupAPI.Response response) {
        String waitHandler;
        String sqsAccessKey;
        String sqsSecretKey;
        String sqsSessionToken;
        // Each missing SQS field becomes "", so SqsProperty is never built with null.
        return new SqsProperty(
                (waitHandler = response.getWaitHandler()) == null ? "" : waitHandler,
                (sqsAccessKey = response.getSqsAccessKey()) == null ? "" : sqsAccessKey,
                (sqsSecretKey = response.getSqsSecretKey()) == null ? "" : sqsSecretKey,
                (sqsSessionToken = response.getSqsSessionToken()) != null ? sqsSessionToken : ""
        );
    }

    private final User buildUser(GetUserInfoAPI.Response response) {
        String name;
        String email;
        String image;
        // Missing name, email or image become "", so User never holds null.
        return new User(
                (name = response.getUserName()) == null ? "" : name,
                (email = response.getEmail()) == null ? "" : email,
                (image = response.getImage()) != null ? image : ""
        );
    }

    private static final x_2 registerPushTokenRequest(AccountViewModel accountViewModel, String token, Date requestDate, l_2 it) throws InvalidKeyException, NoSuchAlgorithmException {
        j_2.f(accountViewModel, "this$0");
        j_2.f(token, "$token");
        j_2.f(requestDate, "$requestDate");
        j_2.f(it, "it");
        return accountViewModel.userRepository.registerPushToken(token, (String) it.c(), (String) it.d(), requestDate);
    }

    private static final void storePushToken(AccountViewModel accountViewModel, String token, RegisterUserPushTokenAPI.Response it) {
        j_2.f(accountViewModel, "this$0");
        j_2.f(token, "$token");
        accountViewModel.userRepository.setPushToken(token);
    }

    private static final Boolean toRegisterPushTokenResult(RegisterUserPushTokenAPI.Response it) {
        j_2.f(it, "it");
        return true;
    }

    private static final void emitFailure(u_2 it) {
        j_2.f(it, "it");
        // Hands false to the emitter, so checkEmail yields false when it skips registration.
        it.c(false);
    }

    private static final void storeSignUpSession(AccountViewModel accountViewModel, String secretKey, SignupAPI.Response response) {
        j_2.f(accountViewModel, "this$0");
        j_2.f(secretKey, "$secretKey");
        accountViewModel.userRepository.setUserEmail(secretKey);
        UserRepository userRepository = accountViewModel.userRepository;
        String apiAccessKey = response.getApiAccessKey();
        if (apiAccessKey == null) {
            apiAccessKey = "";
        }
        userRepository.setRegistrationId(apiAccessKey);
    }

    private static final SqsProperty mapSignUpResponse(AccountViewModel accountViewModel, SignupAPI.Response response) {
        j_2.f(accountViewModel, "this$0");
        j_2.f(response, "response");
        return accountViewModel.buildSqsProperty(response);
    }

    private static final x_2 logoutRequest(AccountViewModel accountViewModel, Date requestDate, l_2 it) throws InvalidKeyException, NoSuchAlgorithmException {
        j_2.f(accountViewModel, "this$0");
        j_2.f(requestDate, "$requestDate");
        j_2.f(it, "it");
        // Logout fetches user info with the key pair. storeUserInfo then saves the result.
        return accountViewModel.userRepository.getUserInfo((String) it.c(), (String) it.d(), requestDate);
    }

    private static final void storeUserInfo(AccountViewModel accountViewModel, GetUserInfoAPI.Response response) {
        j_2.f(accountViewModel, "this$0");
        j_2.e(response, "it");
        User user = accountViewModel.buildUser(response);
        accountViewModel.userRepository.setUser(user);
    }

    private static final Boolean toLogoutResult(GetUserInfoAPI.Response it) {
        j_2.f(it, "it");
        return true;
    }

    public t_2<String> updateIcon(byte[] image) {
        j_2.f(image, "image");
        // The date is captured when the method is called, before the key pair exists. The request
        // therefore carries the call time.
        final Date date = new Date();
        final AccountViewModel viewModel = this;
        t_2 call = SecretKeyExtensionsKt.toSecretKeyAndAccessKey(this.userRepository).e(e -> editIconRequest(viewModel, image, date, e));
        j_2.e(call, "userRepository\n         \u2026stDate)\n                }");
        t_2 result = ApiResultExtensionsKt.composeApiResult(call).g(e -> toIcon(viewModel, e));
        j_2.e(result, "userRepository\n         \u2026e ?: \"\"\n                }");
        return result;
    }

    public t_2<User> fetchUserInfo() {
        final Date date = new Date();
        final AccountViewModel viewModel = this;
        t_2 call = SecretKeyExtensionsKt.toSecretKeyAndAccessKey(this.userRepository).e(e -> userInfoRequest(viewModel, date, e));
        j_2.e(call, "userRepository\n         \u2026stDate)\n                }");
        t_2 result = ApiResultExtensionsKt.composeApiResult(call).g(e -> toUserInfo(viewModel, e));
        j_2.e(result, "userRepository\n         \u2026nse(it)\n                }");
        return result;
    }

    /**
     * Resets every store this model holds to null, false or h_2.e(), then unsubscribes from push.
     * No server call is made here.
     */
    public void clearSession() {
        this.commonRepository.setCameraPosition(null);
        this.commonRepository.setCameraDate(null);
        this.commonRepository.setCameraId(null);
        this.userRepository.setUser(null);
        this.userRepository.setUserEmail(null);
        this.userRepository.setRegistrationId(null);
        this.userRepository.setPushToken(null);
        this.userRepository.setLoggedIn(false);
        this.gpsRepository.setGpsItems(h_2.e());
        this.gpsRepository.setUserId(null);
        this.areaRepository.setAreas(h_2.e());
        PushTokenRegistry.INSTANCE.unsubscribe();
    }


    public t_2<Boolean> registerPushToken(String token) {
        j_2.f(token, "token");
        final Date date = new Date();
        final AccountViewModel viewModel = this;
        t_2 call = SecretKeyExtensionsKt.toSecretKeyAndAccessKey(this.userRepository).e(e -> registerPushTokenRequest(viewModel, token, date, e));
        j_2.e(call, "userRepository\n         \u2026stDate)\n                }");
        // storePushToken is chained after composeApiResult and before the mapping to true. The
        // token saved locally is the same one sent to the server.
        t_2 result = ApiResultExtensionsKt.composeApiResult(call).d(e -> storePushToken(viewModel, token, e)).g(e -> toRegisterPushTokenResult(e));
        j_2.e(result, "userRepository\n         \u2026            .map { true }");
        return result;
    }

    @Override
    public User getUserInfo() {
        return this.userRepository.getUser();
    }

    @Override
    public void setAutoLogin(boolean autoLogin) {
        this.userRepository.setLoggedIn(autoLogin);
    }

    @Override
    public void setAccessKey(String accessKey) {
        this.userRepository.setUserName(accessKey);
    }

    @Override
    public boolean isLoggedIn() {
        return this.userRepository.isLoggedIn();
    }

    @Override
    public t_2<Boolean> checkEmail(String token) {
        j_2.f(token, "token");
        t_2<Boolean> result;
        // As the log text states, a token equal to the stored value is not registered again. The
        // result then comes from emitFailure.
        if (j_2.a(this.userRepository.getUserEmail(), token)) {
            ua.a_2.a("pushToken was skipped because deviceToken did not changed.");
            result = t_2.c(AccountViewModel::emitFailure);
            j_2.e(result, "{\n            Timber.d(\"\u2026uccess(false) }\n        }");
        } else {
            result = this.registerPushToken(token);
        }
        return result;
    }

    @Override
    public boolean isPremium() {
        CharSequence accessKey = this.userRepository.getAccessKey();
        boolean z = false;
        // Premium only when both the access key and the secret key are non-null and non-empty. For
        // example, an access key of "" gives false.
        if ((accessKey == null || accessKey.length() == 0 ? 1 : 0) == 0) {
            CharSequence secretKey = this.userRepository.getSecretKey();
            if ((secretKey == null || secretKey.length() == 0 ? 1 : 0) == 0) {
                z = true;
            }
        }
        return z;
    }


    @Override
    public t_2<Boolean> deleteUser(String name) {
        j_2.f(name, "name");
        final Date date = new Date();
        final AccountViewModel viewModel = this;

        // The name goes through editNameRequest, and success clears the camera date and yields
        // true.
        t_2 deleteUserApiCall = SecretKeyExtensionsKt.toSecretKeyAndAccessKey(this.userRepository)
                .e(keyPair -> editNameRequest(viewModel, name, date, keyPair));

        j_2.e(deleteUserApiCall, "userRepository\n         \u2026stDate)\n                }");

        t_2 result = ApiResultExtensionsKt.composeApiResult(deleteUserApiCall)
                .g(response -> toEditNameResult(viewModel, response));
        j_2.e(result, "userRepository\n         \u2026   true\n                }");
        return result;
    }

    @Override
    public String getAccessKey() {
        return this.userRepository.getAccessKey();
    }

    @Override
    public t_2<Boolean> registerUser(String email) {
        j_2.f(email, "email");
        final Date date = new Date();
        final AccountViewModel viewModel = this;

        // The email goes through editEmailRequest, and any successful response maps to true.
        t_2 registerUserApi = SecretKeyExtensionsKt.toSecretKeyAndAccessKey(this.userRepository)
                .e(keyPair -> editEmailRequest(viewModel, email, date, keyPair));
        j_2.e(registerUserApi, "userRepository\n         \u2026stDate)\n                }");

        t_2 result = ApiResultExtensionsKt.composeApiResult(registerUserApi)
                .g(response -> toEditEmailResult(response));
        j_2.e(result, "userRepository\n         \u2026            .map { true }");
        return result;
    }

    @Override
    public t_2<SqsProperty> uploadProfile(String name, String mail, String pass, byte[] icon) {
        j_2.f(name, "name");
        j_2.f(mail, "mail");
        j_2.f(pass, "pass");
        j_2.f(icon, "icon");
        // The key is generated once per call and held in a final local. The value sent to signUp
        // is then the same one storeSignUpSession saves.
        final String secretKey = this.userRepository.getMessage(this.maxNameLength);
        final AccountViewModel viewModel = this;
        t_2 result =
                ApiResultExtensionsKt.composeApiResult(this.userRepository.signUp(mail, pass, name, secretKey, icon))
                        .d(response -> storeSignUpSession(viewModel, secretKey, response))
                        .g(response -> mapSignUpResponse(viewModel, response));
        j_2.e(result, "userRepository\n         \u2026sponse)\n                }");
        return result;
    }

    @Override
    public t_2<Boolean> login(String mail, String pass) {
        j_2.f(mail, "mail");
        j_2.f(pass, "pass");
        // Same rule as sign-up: the key sent to login is the one storeLoginSession saves
        // afterwards.
        final String secretKey = this.userRepository.getMessage(this.maxNameLength);
        final AccountViewModel viewModel = this;

        t_2 result =
                ApiResultExtensionsKt.composeApiResult(this.userRepository.login(mail, pass, secretKey))
                        .d(response -> storeLoginSession(viewModel, secretKey, response))
                        .g(response -> toLoginResult(response));

        j_2.e(result, "userRepository\n         \u2026            .map { true }");

        return result;
    }

    @Override
    public t_2<Boolean> logout() {
        final Date date = new Date();
        final AccountViewModel viewModel = this;

        t_2 deleteUserInfoApiCall = SecretKeyExtensionsKt.toSecretKeyAndAccessKey(this.userRepository)
                .e(keyPair -> logoutRequest(viewModel, date, keyPair));

        j_2.e(deleteUserInfoApiCall, "userRepository\n         \u2026stDate)\n                }");

        // Logout stores the fetched user and yields true. It does not call clearSession.
        t_2 result = ApiResultExtensionsKt.composeApiResult(deleteUserInfoApiCall)
                .d(response -> storeUserInfo(viewModel, response))
                .g(response -> toLogoutResult(response));
        j_2.e(result, "userRepository\n         \u2026            .map { true }");
        return result;
    }

}
