package app.lorrorel;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;

import java.lang.ref.WeakReference;

// Hides the result list once its fade-out animation has finished.
public final class HideListAnimationListener implements Animation.AnimationListener {

    final WeakReference<ListView> listViewRef;

    HideListAnimationListener(WeakReference<ListView> listViewRef) {
        this.listViewRef = listViewRef;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the list's space in the layout. If the list has already been
        // collected, nothing happens.
        ListView listView = this.listViewRef.get();
        if (listView != null) {
            listView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
