// Stand-in for the file downloader's event: the file is saved.
package download;

public final class Completed extends MissionEvent {
}
