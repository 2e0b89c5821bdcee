/*
 * Implements both notifier calls as reactive chains. Each chain gets a secret-key/access-key pair
 * from the user repository, flatMaps it into a request on the store, runs the store's Single
 * through composeApiResult, and maps the response to a Boolean. A fetch yields the server's
 * notification flag, or false when it is absent. An update yields true for any response that
 * reaches the map step.
 */
package app.area;

import app.gps.store.UserRepository;

import io.reactivex.Single;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import kotlin.Pair;

import util.ApiResultExtensionsKt;
import util.SecretKeyExtensionsKt;

import aldatix.gpsandroid.infra.api.GPSServer.EditFastMotionAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetFastMotionAPI;

import kotlin.jvm.internal.Intrinsics;

public final class FastMotionRemoteSource implements FastMotionNotifier {
    private final UserRepository userRepository;
    /**
     * This field is written fully qualified because its type has the same simple name as this
     * class.
     */
    private final app.gps.store.FastMotionRemoteSource fastMotionRepository;

    public FastMotionRemoteSource(UserRepository userRepository, app.gps.store.FastMotionRemoteSource fastMotionRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(fastMotionRepository, "fastMotionRepository");
        this.userRepository = userRepository;
        this.fastMotionRepository = fastMotionRepository;
    }

    /**
     * Every request value is sent as text; for example, notifyAt 42 becomes "42" and isEnable true
     * becomes "true". The date is passed through unchanged.
     */
    private static final Single<EditFastMotionAPI.Response> requestEditFastMotion(FastMotionRemoteSource self, long notifyAt, boolean isEnable, Date requestDate, Pair it) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(self, "this$0");
        Intrinsics.checkNotNullParameter(requestDate, "$requestDate");
        Intrinsics.checkNotNullParameter(it, "it");
        app.gps.store.FastMotionRemoteSource repository = self.fastMotionRepository;
        String notifyAtText = String.valueOf(notifyAt);
        String isEnableText = String.valueOf(isEnable);
        // getFirst() fills the secret-key argument and getSecond() the access-key argument. This order has to
        // match toSecretKeyAndAccessKey.
        String secretKey = (String) it.getFirst();
        String accessKey = (String) it.getSecond();
        return repository.editFastMotion(notifyAtText, isEnableText, secretKey, accessKey, requestDate);
    }

    /**
     * The response content is never read, so any response that reaches this step becomes true.
     */
    private static final Boolean toTrue(EditFastMotionAPI.Response it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.TRUE;
    }

    /**
     * The keys are taken from the pair in the same order as in requestEditFastMotion, first as the
     * secret key and second as the access key.
     */
    private static final Single<GetFastMotionAPI.Response> requestGetFastMotion(FastMotionRemoteSource self, long notifyAt, Date requestDate, Pair it) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(self, "this$0");
        Intrinsics.checkNotNullParameter(requestDate, "$requestDate");
        Intrinsics.checkNotNullParameter(it, "it");
        app.gps.store.FastMotionRemoteSource repository = self.fastMotionRepository;
        String notifyAtText = String.valueOf(notifyAt);
        String secretKey = (String) it.getFirst();
        String accessKey = (String) it.getSecond();
        return repository.getFastMotion(notifyAtText, secretKey, accessKey, requestDate);
    }

    private static final Boolean toNotification(FastMotionRemoteSource self, GetFastMotionAPI.Response it) {
        Intrinsics.checkNotNullParameter(self, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return self.readNotification(it);
    }

    /**
     * A response with no notification value counts as disabled, not as an error.
     */
    private final boolean readNotification(GetFastMotionAPI.Response response) {
        Boolean notification = response.getNotification();
        return notification != null ? notification.booleanValue() : false;
    }

    @Override
    public Single<Boolean> fetchFastMotionNotification(long notifyAt) {
        // The date is captured when this method runs, not at subscription, so each subscription to
        // the returned Single sends this same date.
        final Date requestDate = new Date();
        // The store request is built only after the key pair is emitted, so a failure to get the
        // keys means no request is made.
        Single<GetFastMotionAPI.Response> e = SecretKeyExtensionsKt.toSecretKeyAndAccessKey(this.userRepository).flatMap(pair -> requestGetFastMotion(this, notifyAt, requestDate, pair));
        Intrinsics.checkNotNullExpressionValue(e, "userRepository\n         …stDate)\n                }");
        // composeApiResult is applied to the raw response Single before readNotification reduces
        // the result to a Boolean.
        Single g = ApiResultExtensionsKt.composeApiResult(e).map(response -> toNotification(this, response));
        Intrinsics.checkNotNullExpressionValue(g, "userRepository\n         …nse(it)\n                }");
        return g;
    }

    @Override
    public Single<Boolean> updateFastMotionNotification(long notifyAt, boolean isEnable) {
        final Date requestDate = new Date();
        Single<EditFastMotionAPI.Response> e = SecretKeyExtensionsKt.toSecretKeyAndAccessKey(this.userRepository).flatMap(pair -> requestEditFastMotion(this, notifyAt, isEnable, requestDate, pair));
        Intrinsics.checkNotNullExpressionValue(e, "userRepository\n         …stDate)\n                }");
        // Same pattern as the fetch: composeApiResult comes first, and then any response becomes
        // true.
        Single g = ApiResultExtensionsKt.composeApiResult(e).map(response -> toTrue(response));
        Intrinsics.checkNotNullExpressionValue(g, "userRepository\n         …            .map { true }");
        return g;
    }
}
