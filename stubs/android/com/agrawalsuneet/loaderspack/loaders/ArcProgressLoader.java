// Placeholder for the arc progress view (loaderspack, not served): only the layout constructor, so the
// bindings compile. The stand-in written in stubs/android by the SDK helper replaces this file.
package com.agrawalsuneet.loaderspack.loaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgressLoader extends View {
    public ArcProgressLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
