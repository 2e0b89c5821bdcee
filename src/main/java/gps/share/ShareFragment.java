/*
 * Shows the share screen by inflating its layout and setting the action bar title. A view model is
 * prepared lazily through an injected factory, but nothing in this screen reads it. The binding is
 * kept for later steps, and the view map is cleared when the view is destroyed.
 */
package gps.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.databinding.FragmentGpsRegShareBinding;
import app.ui.BaseFragment;

import com.aldatix.gpsandroid.production.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShareFragment extends BaseFragment {

    // The view model is created on first access.
    private final Lazy<ShareViewModel> viewModelLazy;
    /**
     * Shared entry point for making new instances of this fragment.
     */
    public static final Factory factory = new Factory(null);
    private FragmentGpsRegShareBinding binding;
    /**
     * Must be set from outside before the lazy view model is resolved, or getViewModelFactory
     * throws.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public Map<Integer, View> views = new LinkedHashMap<>();

    public static final class Factory {

        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final ShareFragment create() {
            return new ShareFragment();
        }
    }

    public ShareFragment() {
        // Nothing here reads the view model, so this lazy value only creates it if some later code
        // accesses it.
        this.viewModelLazy = LazyKt.lazy(() -> ViewModelProviders.of(this, this.getViewModelFactory()).get(ShareViewModel.class));
    }

    @Override
    public void clearViews() {
        this.views.clear();
    }

    private final void initViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root stays unattached because the fragment system adds it to the container itself.
        FragmentGpsRegShareBinding fragmentGpsRegShareBinding = FragmentGpsRegShareBinding.inflate(inflater, container, false);
        this.binding = fragmentGpsRegShareBinding;
        this.initViews();
        FragmentGpsRegShareBinding fragmentGpsRegShareBinding02 = this.binding;
        if (fragmentGpsRegShareBinding02 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentGpsRegShareBinding02 = null;
        }
        View view = fragmentGpsRegShareBinding02.getRoot();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);
        actionBar.show();
        // The bar is shown explicitly before the screen title is set.
        actionBar.setTitle(R.string.title_gps_reg_share);
    }

    /**
     * Throws an uninitialized-property exception instead of returning null when no factory was
     * injected.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory2 = this.viewModelFactory;
        if (factory2 != null) {
            return factory2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }
}
