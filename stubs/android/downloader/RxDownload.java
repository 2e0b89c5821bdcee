// Stand-in for the file downloader: hands the transfer on to OkHttp and saves to savePath/saveName.
package downloader;

import app.download.DownloadMission;

import download.Completed;
import download.Failed;
import download.MissionEvent;
import download.Started;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RxDownload implements Downloader {
    public static final RxDownload INSTANCE = new RxDownload();
    private final OkHttpClient client = new OkHttpClient();
    private final Map<DownloadMission, BehaviorProcessor<MissionEvent>> events = new ConcurrentHashMap<>();
    private final Map<DownloadMission, Disposable> transfers = new ConcurrentHashMap<>();

    private RxDownload() {
    }

    @Override
    public Flowable<MissionEvent> create(DownloadMission mission, boolean autoStart) {
        Flowable<MissionEvent> flow = events.computeIfAbsent(mission, m -> BehaviorProcessor.createDefault(new Started()));
        if (autoStart) start(mission).subscribe();
        return flow;
    }

    @Override
    public Completable start(DownloadMission mission) {
        return Completable.fromAction(() -> transfers.computeIfAbsent(mission, m -> Completable.fromAction(() -> fetch(m)).subscribeOn(Schedulers.io())
                .subscribe(() -> emit(m, new Completed()), e -> emit(m, new Failed(e)))));
    }

    @Override
    public Completable stop(DownloadMission mission) {
        return Completable.fromAction(() -> {
            Disposable transfer = transfers.remove(mission);
            if (transfer != null) transfer.dispose();
            events.remove(mission);
        });
    }

    private void emit(DownloadMission mission, MissionEvent event) {
        BehaviorProcessor<MissionEvent> p = events.get(mission);
        if (p != null) p.onNext(event);
    }

    private void fetch(DownloadMission mission) throws IOException {
        File file = new File(mission.getSavePath(), mission.getSaveName());
        try (Response response = client.newCall(new Request.Builder().url(mission.getUrl()).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + mission.getUrl());
            File dir = file.getParentFile();
            if (dir != null) dir.mkdirs();
            try {
                Files.copy(response.body().byteStream(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                file.delete();
                throw e;
            }
        }
    }
}
