/*
 * Reads the stored secret key and access key lazily when the returned Single is subscribed and
 * emits them as a pair, secret key first. If either is null, the Single fails with
 * GpsApiException("WARN_AUTH"), and the access key is not read when the secret key is already
 * missing.
 */
package util;

import app.api.GpsApiException;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import kotlin.Pair;

import app.gps.store.UserRepository;

public final class SecretKeyExtensionsKt {

    public static final Single<Pair<String, String>> toSecretKeyAndAccessKey(final UserRepository receiver) {
        Single<Pair<String, String>> create = Single.create(emitter -> emitSecretKeyAndAccessKey(receiver, emitter));
        return create;
    }

    private static final void emitSecretKeyAndAccessKey(UserRepository $this_getSecretKeyAndAccessKey, SingleEmitter emitter) {

        final String secretKey = $this_getSecretKeyAndAccessKey.getSecretKey();
        if (secretKey == null) {
            emitter.onError(new GpsApiException("WARN_AUTH"));
            return;
        }
        final String accessKey = $this_getSecretKeyAndAccessKey.getAccessKey();
        if (accessKey == null) {
            emitter.onError(new GpsApiException("WARN_AUTH"));
            return;
        }
        emitter.onSuccess(new Pair<>(secretKey, accessKey));
    }
}
