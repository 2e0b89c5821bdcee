/*
 * Bridges the GpsUpdateManager singleton to the UI. startUpdate registers this model as the
 * manager's listener and starts the update, and the manager's onProgress and onResult callbacks
 * become a stream of whole percentages and a stream of results. A result, or clearing the model,
 * detaches the listener so the singleton stops calling into it. A successful result also resets
 * the last-update value in MapStateStore to null.
 */
package app.gpsupdate.ui;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.area.MapStateStore;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.File;

import updater.GpsUpdateManager;

import kotlin.jvm.internal.Intrinsics;

import app.log.Logger;

public final class GpsUpdateViewModel extends ViewModel implements GpsUpdateManager.UpdateListener {
    private final MapStateStore useCase;
    private final PublishSubject<GpsUpdateManager.UpdateResult> resultSubject;
    private final BehaviorSubject<Long> progressSubject;

    public GpsUpdateViewModel(MapStateStore commonUseCase) {
        Intrinsics.checkNotNullParameter(commonUseCase, "commonUseCase");
        this.useCase = commonUseCase;
        // The PublishSubject delivers a result only to subscribers present when it is emitted; the
        // BehaviorSubject replays the latest progress and starts at 0.
        PublishSubject<GpsUpdateManager.UpdateResult> create = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "create()");
        this.resultSubject = create;
        BehaviorSubject<Long> createDefault = BehaviorSubject.createDefault(0L);
        Intrinsics.checkNotNullExpressionValue(createDefault, "createDefault(0)");
        this.progressSubject = createDefault;
    }

    @Override
    public void onResult(GpsUpdateManager.UpdateResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        if (result == GpsUpdateManager.UpdateResult.OK) {
            this.useCase.setLastUpdate(null);
        }
        // The listener is detached before the result is emitted, so no further callbacks from this
        // update reach the model.
        GpsUpdateManager.getInstance().setListener(null);
        this.resultSubject.onNext(result);
    }

    @Override
    public void onProgress(long current, long total) {
        // progress as a percentage
        this.progressSubject.onNext(Long.valueOf((long) ((double) current / total * 100.0d)));
    }

    public final BehaviorSubject<Long> getProgressSubject() {
        return this.progressSubject;
    }

    public final PublishSubject<GpsUpdateManager.UpdateResult> getResultSubject() {
        return this.resultSubject;
    }

    @Override
    protected void onCleared() {
        GpsUpdateManager.getInstance().setListener(null);
        super.onCleared();
    }

    public final void startUpdate(Context context, String serviceId, String filePath, String hash) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(hash, "hash");
        File file = new File(filePath);
        // Existence is only logged; the update starts whether or not the file exists.
        boolean exists = file.exists();
        Logger.log("Update File Path: " + filePath);
        Logger.log("Update File Exists: " + exists);
        // The listener is set before startUpdate, so even the earliest callbacks reach this model.
        GpsUpdateManager.getInstance().setListener(this);
        GpsUpdateManager.getInstance().startUpdate(context, serviceId, file, hash);
    }
}
