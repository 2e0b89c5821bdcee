// Stand-in for the file downloader's mission events (Started, Completed, Failed).
package download;

public abstract class MissionEvent {
}
