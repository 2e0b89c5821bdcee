// Stand-in for the file downloader's interface.
package downloader;

import app.download.DownloadMission;

import download.MissionEvent;

import io.reactivex.Completable;
import io.reactivex.Flowable;

public interface Downloader {
    Flowable<MissionEvent> create(DownloadMission mission, boolean autoStart);

    Completable start(DownloadMission mission);

    Completable stop(DownloadMission mission);
}
