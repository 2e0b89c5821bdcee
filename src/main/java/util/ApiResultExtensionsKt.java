/*
 * Turns API responses that arrive successfully but report an unacceptable result into stream
 * errors: composeApiResult adds a doOnSuccess check that throws GpsApiException carrying the
 * result code whenever isAcceptable is false, so subscribers get onError instead of the value.
 */
package util;

import app.api.GpsApiException;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;

import aldatix.gpsandroid.infra.api.APIResult;

/**
 * ネットワークアクセスのAPIコール実行エラーの補足
 */
public final class ApiResultExtensionsKt {

    public static final <T extends APIResult> Single<T> composeApiResult(Single<T> receiver) {
        Single<T> compose = receiver.compose(it -> checkApiResult(it));
        return compose;
    }

    private static final SingleSource checkApiResult(Single it) {
        return it.doOnSuccess((Consumer<APIResult>) result -> throwIfNotAcceptable(result));
    }

    private static final void throwIfNotAcceptable(APIResult result) {
        if (!result.isAcceptable()) {
            throw new GpsApiException(result.getResultCode());
        }
    }
}
