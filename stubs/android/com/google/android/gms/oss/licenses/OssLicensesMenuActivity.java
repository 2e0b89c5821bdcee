// Stand-in for Play services' OssLicensesMenuActivity: lists the app's open-source libraries and their licences.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class OssLicensesMenuActivity extends Activity {
    /**
     * A fixed list whose entries are not clickable, whereas the real activity opens each library's
     * licence text.
     */
    private static final String[] LIBRARIES = {
        "AndroidX (AppCompat, Fragment, Lifecycle, RecyclerView, ConstraintLayout, Data Binding, ExifInterface): Apache License 2.0",
        "Kotlin Standard Library: Apache License 2.0",
        "Dagger: Apache License 2.0",
        "RxJava, RxAndroid, RxKotlin: Apache License 2.0",
        "Retrofit, OkHttp, Okio: Apache License 2.0",
        "Gson: Apache License 2.0",
        "Glide: BSD, part MIT and Apache License 2.0",
        "AWS SDK for Java (SQS): Apache License 2.0",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) setTitle(title);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LIBRARIES));
        setContentView(list);
    }
}
