// Stand-in for the file downloader's event: the download failed; no partial file is left.
package download;

public final class Failed extends MissionEvent {
    public final Throwable error;

    public Failed(Throwable error) {
        this.error = error;
    }
}
