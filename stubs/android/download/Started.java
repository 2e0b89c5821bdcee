// Stand-in for the file downloader's event: the mission is made and can be started.
package download;

public final class Started extends MissionEvent {
}
