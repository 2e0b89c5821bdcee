/*
 * Builds the news screen: a line with the version name from AppInfo, and a web view loading the
 * news page. The address is read from the gps.news.url system property and falls back to NEWS_URL
 * when that property is unset. Configuring the action bar shows it with the news title, and
 * Companion.newInstance supplies new instances.
 */
package aldatix.gpsandroid.presesntation.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import app.databinding.FragmentNewsListBinding;
import app.ixmerel.AppInfo;
import app.ui.BaseFragment;

import com.aldatix.gpsandroid.production.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The news: the app's version above the news page, which opens inside the web view. The setting
 * gps.news.url points the page elsewhere (at the GPS server stand-in in tests).
 */
public final class NewsListFragment extends BaseFragment {

    public static final Companion Companion = new Companion(null);

    private static final String NEWS_URL = "https://www.company.example/r/p/gps/news";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentNewsListBinding binding = FragmentNewsListBinding.inflate(inflater, container, false);
        // The version name fills the placeholder of the news_list_app_version format string.
        binding.appVersionTextView.setText(getString(R.string.news_list_app_version, AppInfo.INSTANCE.getVersionName()));
        // A plain WebViewClient makes links the page follows load in this web view rather than in
        // another app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(System.getProperty("gps.news.url", NEWS_URL));
        return binding.getRoot();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);
        actionBar.show();
        actionBar.setTitle(R.string.menu_news_list_title);
    }

    public static final class Companion {
        public final NewsListFragment newInstance() {
            return new NewsListFragment();
        }

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
