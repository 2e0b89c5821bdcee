package app.gps.api;

import java.util.List;

import app.ixmerel.UrlTextLoader;
import io.reactivex.Single;

public final class S3TipsFetcher implements TipsFetcher {

  @Override
  public Single<List<String>> fetchTips() {
    // Tips come from one text file, read as lines; the system property gps.tips.url may move it.
    return UrlTextLoader.INSTANCE.loadLines(System.getProperty("gps.tips.url", "https://files.example/messages/tips.txt"));
  }
}
