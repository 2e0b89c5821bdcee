/*
 * Checks composeApiResult on a single LoginAPI.Response. A response with code "OK" passes through
 * as the same object. A "WARN_AUTH" response becomes a GpsApiException error that carries that
 * code.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import aldatix.gpsandroid.infra.api.GPSServer.LoginAPI;
import app.api.GpsApiException;
import io.reactivex.Single;

public class ApiResultExtensionsKtTest {

    @Test
    public void anAcceptedResultPassesAndAnyOtherCodeBecomesGpsApiException() {
        LoginAPI.Response ok = new LoginAPI.Response("OK", "key");
        assertSame(ok, ApiResultExtensionsKt.composeApiResult(Single.just(ok)).blockingGet());

        Throwable error = ApiResultExtensionsKt.composeApiResult(Single.just(new LoginAPI.Response("WARN_AUTH", null)))
                .test().errors().get(0);
        assertEquals("WARN_AUTH", ((GpsApiException) error).getCode());
    }
}
