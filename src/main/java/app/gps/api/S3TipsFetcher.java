package app.gps.api;

import java.util.List;

import app.ixmerel.UrlTextLoader;
import io.reactivex.Single;

public final class S3TipsFetcher implements TipsFetcher {

  @Override
  public Single<List<String>> fetchTips() {
    // Tips come from one fixed text file, read as lines.
    return UrlTextLoader.INSTANCE.loadLines("https://files.example/messages/tips.txt");
  }
}
