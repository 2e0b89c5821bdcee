/*
 * Carries out GpsBatteryApi by building the matching GPSServer Request and sending its path,
 * header fields and field parameters through the injected GPSServerAPI, returning that Single
 * unchanged.
 */
package app.gps.api;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import io.reactivex.Single;
import org.jetbrains.annotations.NotNull;
import aldatix.gpsandroid.infra.api.GPSServer.EditGPSBatteryAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGPSBatteryAPI;
import aldatix.gpsandroid.infra.api.GPSServerAPI;

public final class GpsBatteryApiImpl implements GpsBatteryApi {
    public GpsBatteryApiImpl(@NotNull GPSServerAPI gpsServerAPI) {
        this.api = gpsServerAPI;
    }

    @NotNull
    @Override
    public Single<EditGPSBatteryAPI.Response> editGPSBattery(@NotNull String gpsId, @NotNull String battery, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        final var request = new EditGPSBatteryAPI.Request(gpsId, battery, secretKey, accessKey, requestDate);
        return this.api.editGPSBattery(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @NotNull
    @Override
    public Single<GetGPSBatteryAPI.Response> getGPSBattery(@NotNull String gpsId, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        final var request = new GetGPSBatteryAPI.Request(gpsId, secretKey, accessKey, requestDate);
        // Even the read sends gpsId as field parameters rather than query parameters, unlike the
        // area list calls.
        return this.api.getGPSBattery(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    private final GPSServerAPI api;
}
