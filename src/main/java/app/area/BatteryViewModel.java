/*
 * Reads and edits a GPS device's battery setting on the server. Both public methods take the
 * stored key pair through toSecretKeyAndAccessKey and flatMap it into a batteryRepository request.
 * Ids go out as decimal strings, together with a Date taken when the method runs, and the result
 * passes through composeApiResult. countAreaFrequence yields the battery value with a fallback of
 * 20, and updateAreaFrequence yields true for any response.
 */
package app.area;

import app.gps.store.BatteryRemoteSource;
import app.gps.store.UserRepository;

import io.reactivex.Single;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import kotlin.Pair;

import util.ApiResultExtensionsKt;
import util.SecretKeyExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import aldatix.gpsandroid.infra.api.GPSServer.EditGPSBatteryAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGPSBatteryAPI;

/**
 * The battery view model.
 */
public final class BatteryViewModel implements AreaFrequencyApi {

    private final UserRepository userRepository;
    private final BatteryRemoteSource batteryRepository;

    /**
     * Both repositories are required; a null argument fails its Intrinsics check before any field
     * is set.
     */
    public BatteryViewModel(UserRepository userRepository, BatteryRemoteSource batteryRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(batteryRepository, "batteryRepository");

        this.userRepository = userRepository;
        this.batteryRepository = batteryRepository;
    }

    /**
     * Converts gpsId and time with String.valueOf, so gpsId 42 and time 300 go out as "42" and
     * "300"; the key pair follows in first, second order.
     */
    private static final Single<EditGPSBatteryAPI.Response> editBatteryRequest(BatteryViewModel viewModel, long gpsId, int time, Date requestDate, Pair it) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(requestDate, "$requestDate");
        Intrinsics.checkNotNullParameter(it, "it");

        return viewModel.batteryRepository.editGpsBattery(String.valueOf(gpsId), String.valueOf(time), (String) it.getFirst(), (String) it.getSecond(), requestDate);
    }

    private static final Boolean toEditBatteryResult(EditGPSBatteryAPI.Response it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return true;
    }

    private static final Single<GetGPSBatteryAPI.Response> getBatteryRequest(BatteryViewModel viewModel, long gpsId, Date requestDate, Pair it) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(requestDate, "$requestDate");
        Intrinsics.checkNotNullParameter(it, "it");
        return viewModel.batteryRepository.getGpsBattery(String.valueOf(gpsId), (String) it.getFirst(), (String) it.getSecond(), requestDate);
    }

    private static final Integer toBatteryValue(BatteryViewModel viewModel, GetGPSBatteryAPI.Response it) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return viewModel.batteryOrDefault(it);
    }

    /**
     * A missing battery value becomes 20: null maps to 20 and 75 maps to 75, so callers cannot
     * tell a reported 20 from a missing one.
     */
    private int batteryOrDefault(GetGPSBatteryAPI.Response response) {
        Integer battery = response.getBattery();
        return battery != null ? battery.intValue() : 20;
    }

    /**
     * Emits the device's battery value; the Date is fixed at call time, so resubscribing sends the
     * same request date.
     */
    @Override
    public Single<Integer> countAreaFrequence(long gpsId) {
        final Date date = new Date();
        final BatteryViewModel batteryViewModel = this;

        Single<GetGPSBatteryAPI.Response> responseApiCall = SecretKeyExtensionsKt.toSecretKeyAndAccessKey(this.userRepository)
                .flatMap(keyPair -> getBatteryRequest(batteryViewModel, gpsId, date, keyPair));
        Intrinsics.checkNotNullExpressionValue(responseApiCall, "userRepository\n         \u2026stDate)\n                }");

        Single result = ApiResultExtensionsKt.composeApiResult(responseApiCall)
                .map(response -> toBatteryValue(batteryViewModel, response));
        Intrinsics.checkNotNullExpressionValue(result, "userRepository\n         \u2026nse(it)\n                }");
        return result;
    }

    /**
     * Sends the new time value for the device and emits true for any response, without reading the
     * response content.
     */
    @Override // app.area.AreaFrequencyApi
    public Single<Boolean> updateAreaFrequence(long gpsId, int time) {
        final Date date = new Date();
        final BatteryViewModel batteryViewModel = this;
        Single<EditGPSBatteryAPI.Response> editGPSBatteryAPI = SecretKeyExtensionsKt.toSecretKeyAndAccessKey(this.userRepository)
                .flatMap(keyPair -> editBatteryRequest(batteryViewModel, gpsId, time, date, keyPair));

        Intrinsics.checkNotNullExpressionValue(editGPSBatteryAPI, "userRepository\n         \u2026stDate)\n                }");

        Single result = ApiResultExtensionsKt.composeApiResult(editGPSBatteryAPI)
                .map(response -> toEditBatteryResult(response));
        Intrinsics.checkNotNullExpressionValue(result, "userRepository\n         \u2026            .map { true }");
        return result;
    }
}
