package app.area;

import app.gps.store.FastMotionRepository;
import app.gps.store.UserRepository;

import h6.t_2;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import m7.l_2;

import util.ApiResultExtensionsKt;
import util.SecretKeyExtensionsKt;

import aldatix.gpsandroid.infra.api.GPSServer.EditFastMotionAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetFastMotionAPI;

import y7.Intrinsics;

/**
 * Both requests first get the key pair from UserRepository, call the fast-motion API with it, then
 * pass the result through composeApiResult.
 */
public final class FastMotionRemoteSource implements FastMotionNotifier {
    private final UserRepository userRepository;
    private final FastMotionRepository fastMotionRepository;

    public FastMotionRemoteSource(UserRepository userRepository, FastMotionRepository fastMotionRepository) {
        Intrinsics.f(userRepository, "userRepository");
        Intrinsics.f(fastMotionRepository, "fastMotionRepository");
        this.userRepository = userRepository;
        this.fastMotionRepository = fastMotionRepository;
    }

    private static final h6.x_2 requestEditFastMotion(FastMotionRemoteSource self, long notifyAt, boolean isEnable, Date requestDate, l_2 it) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.f(self, "this$0");
        Intrinsics.f(requestDate, "$requestDate");
        Intrinsics.f(it, "it");
        FastMotionRepository repository = self.fastMotionRepository;
        // notifyAt goes out as decimal text and isEnable as "true" or "false".
        String notifyAtText = String.valueOf(notifyAt);
        String isEnableText = String.valueOf(isEnable);
        // c() fills the secret-key argument and d() the access-key argument. This order has to
        // match toSecretKeyAndAccessKey.
        String secretKey = (String) it.c();
        String accessKey = (String) it.d();
        return repository.editFastMotion(notifyAtText, isEnableText, secretKey, accessKey, requestDate);
    }

    /**
     * The response body is ignored. Any response that reaches this mapping becomes true.
     */
    private static final Boolean toTrue(EditFastMotionAPI.Response it) {
        Intrinsics.f(it, "it");
        return Boolean.TRUE;
    }

    private static final h6.x_2 requestGetFastMotion(FastMotionRemoteSource self, long notifyAt, Date requestDate, l_2 it) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.f(self, "this$0");
        Intrinsics.f(requestDate, "$requestDate");
        Intrinsics.f(it, "it");
        FastMotionRepository repository = self.fastMotionRepository;
        String notifyAtText = String.valueOf(notifyAt);
        String secretKey = (String) it.c();
        String accessKey = (String) it.d();
        return repository.getFastMotion(notifyAtText, secretKey, accessKey, requestDate);
    }

    private static final Boolean toNotification(FastMotionRemoteSource self, GetFastMotionAPI.Response it) {
        Intrinsics.f(self, "this$0");
        Intrinsics.f(it, "it");
        return self.readNotification(it);
    }

    /**
     * A missing notification flag reads as false.
     */
    private final boolean readNotification(GetFastMotionAPI.Response response) {
        Boolean notification = response.getNotification();
        return notification != null ? notification.booleanValue() : false;
    }

    @Override
    public t_2<Boolean> fetchFastMotionNotification(long notifyAt) {
        // Captured once, when the call is made rather than when the keys arrive, and handed to the
        // repository with the keys.
        final Date requestDate = new Date();
        t_2 e = SecretKeyExtensionsKt.toSecretKeyAndAccessKey(this.userRepository).e(pair -> requestGetFastMotion(this, notifyAt, requestDate, pair));
        Intrinsics.e(e, "userRepository\n         …stDate)\n                }");
        t_2 g = ApiResultExtensionsKt.composeApiResult(e).g(response -> toNotification(this, response));
        Intrinsics.e(g, "userRepository\n         …nse(it)\n                }");
        return g;
    }

    @Override
    public t_2<Boolean> updateFastMotionNotification(long notifyAt, boolean isEnable) {
        // Same timing as in fetchFastMotionNotification.
        final Date requestDate = new Date();
        t_2 e = SecretKeyExtensionsKt.toSecretKeyAndAccessKey(this.userRepository).e(pair -> requestEditFastMotion(this, notifyAt, isEnable, requestDate, pair));
        Intrinsics.e(e, "userRepository\n         …stDate)\n                }");
        t_2 g = ApiResultExtensionsKt.composeApiResult(e).g(response -> toTrue(response));
        Intrinsics.e(g, "userRepository\n         …            .map { true }");
        return g;
    }
}
