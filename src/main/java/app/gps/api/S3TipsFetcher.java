package app.gps.api;

import java.util.List;

import app.ixmerel.UrlTextLoader;
import h6.t_2;

public final class S3TipsFetcher implements TipsFetcher {

  @Override
  public t_2<List<String>> fetchTips() {
    // Tips come from one fixed text file, read as lines.
    return UrlTextLoader.INSTANCE.loadLines("https://files.example/messages/tips.txt");
  }
}
