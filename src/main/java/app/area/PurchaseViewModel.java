/*
 * Extends a GPS device's license on the server and keeps a small purchase record. fetchSecret
 * follows the shared chain: key pair from the user repository, an extendGps request with a Date
 * taken at call time, composeApiResult, then the license expiration from the response.
 * saveSettings and getSettings round-trip a GPSInfoToPurchase through the purchase repository's
 * access-key and secret-key slots.
 */
package app.area;

import app.gps.GPSInfoToPurchase;

import app.gps.store.ExtendGpsRepository;
import app.gps.store.UserRepository;

import app.ixmerel.AppInfo;

import io.reactivex.Single;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import kotlin.Pair;

import util.ApiResultExtensionsKt;
import util.SecretKeyExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import aldatix.gpsandroid.infra.api.GPSServer.ExtendGPSAPI;

public final class PurchaseViewModel implements UserDataSource {
    private final UserRepository userRepository;
    private final ExtendGpsRepository purchaseRepository;

    public PurchaseViewModel(UserRepository userRepository, ExtendGpsRepository purchaseRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(purchaseRepository, "purchaseRepository");

        this.userRepository = userRepository;
        this.purchaseRepository = purchaseRepository;
    }

    private static final Single<ExtendGPSAPI.Response> extendGpsRequest(PurchaseViewModel viewModel, Long gpsId, String str, Date requestDate, Pair it) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(requestDate, "$requestDate");
        Intrinsics.checkNotNullParameter(it, "it");

        // `gpsId?.toString() ?: ""` == null이면 "" 반환하는 코드
        String gpsIdParameter = gpsId != null ? gpsId.toString() : "";
        // A null str also becomes "". The package name and a fixed product string literal are then
        // passed between it and the key pair.
        String strParameter = str != null ? str : "";

        return viewModel.purchaseRepository.extendGps(
                gpsIdParameter,
                strParameter,
                AppInfo.INSTANCE.getPackageName(),
                "familydot_1year_extend",
                (String) it.getFirst(),
                (String) it.getSecond(),
                requestDate
        );
    }

    /**
     * Emits the license expiration string from the response as the server returned it.
     */
    private static final String toLicenseExpiration(ExtendGPSAPI.Response it) {
        Intrinsics.checkNotNullParameter(it, "it");

        return it.getLicense_expiration();
    }

    /**
     * Returns null if either stored slot is null. Otherwise it parses the access-key slot as a
     * long and passes it with the secret-key slot to GPSInfoToPurchase in that order, so a stored
     * "7" becomes 7L. A non-numeric stored value makes Long.parseLong throw NumberFormatException.
     */
    @Override
    public GPSInfoToPurchase getSettings() {
        String accessKey = this.purchaseRepository.getAccessKey();
        if (accessKey == null) {
            return null;
        }

        String secretKey = this.purchaseRepository.getSecretKey();
        if (secretKey == null) {
            return null;
        }

        return new GPSInfoToPurchase(Long.parseLong(accessKey), secretKey);
    }

    @Override
    public Single<String> fetchSecret(Long gpsId, String str) {
        final Date date = new Date();
        final PurchaseViewModel purchaseViewModel = this;
        Single<ExtendGPSAPI.Response> extendGPSRequest = SecretKeyExtensionsKt.toSecretKeyAndAccessKey(this.userRepository)
                .flatMap(it -> extendGpsRequest(purchaseViewModel, gpsId, str, date, it));

        Intrinsics.checkNotNullExpressionValue(extendGPSRequest, "userRepository\n         \u2026stDate)\n                }");

        Single result = ApiResultExtensionsKt.composeApiResult(extendGPSRequest)
                .map(response -> toLicenseExpiration(response));
        Intrinsics.checkNotNullExpressionValue(result, "userRepository\n         \u2026iration\n                }");
        return result;
    }

    /**
     * Writes the id as its decimal string into the access-key slot and the name into the
     * secret-key slot; getSettings reads them back in the same pairing.
     */
    @Override
    public void saveSettings(GPSInfoToPurchase info) {
        Intrinsics.checkNotNullParameter(info, "info");

        this.purchaseRepository.setAccessKey(String.valueOf(info.getGpsId()));
        this.purchaseRepository.setSecretKey(info.getGpsName());
    }
}
