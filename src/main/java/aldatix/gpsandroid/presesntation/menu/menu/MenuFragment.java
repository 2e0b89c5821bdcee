/*
 * Shows the app menu with a profile header and reports chosen entries to a listener. onCreateView
 * fills the header with a placeholder icon, the user icon loaded from getUserIconUrl and the user
 * email. It installs an empty MenuAdapter whose row clicks feed positionSubject into the view
 * model, then subscribes to the menu-list and selected-menu streams. Selections from the view
 * model and taps on the profile header both end in ItemSelectListener.onMenuSelected, and reload
 * refreshes the header and asks for the menus again.
 */
package aldatix.gpsandroid.presesntation.menu.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.ViewIds;
import app.databinding.FragmentMenuBinding;
import app.ixmerel.ProfileImageLoader;
import app.menu.MenuAdapter;
import app.menu.MenuViewModel;
import app.ui.BaseFragment;
import app.ui.MenuItem2;
import app.ui.MenuType;

import com.aldatix.gpsandroid.production.R;

import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import util.ImageViewExtensionsKt;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

public final class MenuFragment extends BaseFragment {
    public static final Companion Companion = new Companion();

    /**
     * While this is null, both list selections and profile taps are dropped.
     */
    private ItemSelectListener listener;

    private FragmentMenuBinding binding;

    public ViewModelProvider.Factory viewModelFactory;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private final PublishProcessor<Integer> positionSubject = PublishProcessor.create();

    /**
     * Created on the first getViewModel call, which happens inside onCreateView, using the factory
     * present in viewModelFactory at that moment, so that field must be assigned before the view
     * is created.
     */
    private final Lazy<MenuViewModel> viewModel = LazyKt.lazy(
            () -> ViewModelProviders.of(this, getViewModelFactory()).get(MenuViewModel.class));

    /**
     * One listener instance is kept, so repeated bindProfileIcon calls attach the same object.
     */
    private final View.OnClickListener itemClickListener = view -> onProfileClick(this, view);

    private final void observeViewModel() {
        Disposable menusDisposable = getViewModel().getMenus().subscribe(list -> updateMenuList(this, list));
        DisposableKt.addTo(menusDisposable, getDisposables());
        Disposable selectedDisposable = getViewModel().getSelectedMenu().subscribe(menu -> notifySelectedMenu(this, menu));
        DisposableKt.addTo(selectedDisposable, getDisposables());
    }

    private static final void updateMenuList(MenuFragment fragment, List<MenuItem2> it) {
        // If no MenuAdapter is on the list yet, the emitted menus are discarded rather than
        // queued.
        ListAdapter listAdapter = ((ListView) fragment.binding.getRoot().findViewById(ViewIds.listView)).getAdapter();
        MenuAdapter adapter = null;
        if (listAdapter instanceof MenuAdapter) {
            adapter = (MenuAdapter) listAdapter;
        }
        if (adapter == null) {
            return;
        }
        // The contents are replaced, not merged: a list of 5 items arriving after one of 7 leaves
        // 5 rows.
        adapter.clear();
        adapter.addAll(it);
        adapter.notifyDataSetChanged();
    }

    private static final void notifySelectedMenu(MenuFragment fragment, MenuItem2 menu) {
        ItemSelectListener itemSelectListener = fragment.listener;
        if (itemSelectListener != null) {
            itemSelectListener.onMenuSelected(menu);
        }
    }

    private final MenuViewModel getViewModel() {
        return viewModel.getValue();
    }

    private final void setupListView() {
        getViewModel().bindPositionSelected(positionSubject);
        FragmentActivity fragmentActivity = requireActivity();
        List<MenuItem2> items = new ArrayList<>();
        MenuAdapter menuAdapter = new MenuAdapter(fragmentActivity, items);
        ((ListView) binding.getRoot().findViewById(ViewIds.listView)).setAdapter(menuAdapter);
        ((ListView) binding.getRoot().findViewById(ViewIds.listView))
                .setOnItemClickListener((parent, view, position, id) -> onListItemClick(this, parent, view, position, id));
    }

    /**
     * Only the position is passed on; it indexes the adapter's current list starting at 0.
     */
    private static final void onListItemClick(MenuFragment fragment, AdapterView<?> parent, View view, int position, long id) {
        fragment.positionSubject.onNext(position);
    }

    private final void bindProfileIcon() {
        ProfileImageLoader loader = ProfileImageLoader.Companion;
        Context context = requireContext();
        Bitmap profileImage = loader.drawableToBitmap(context, R.drawable.icon_person);
        // A null placeholder ends the method early, so the icon, the email text and the profile
        // click listener are all left unset.
        if (profileImage == null) {
            return;
        }
        // The placeholder is shown first. rx_asyncSetImage gets the icon URL and the placeholder,
        // and its disposable joins getDisposables().
        binding.iconView.setImageBitmap(profileImage);
        ImageView iconView = binding.iconView;
        // Each call adds another subscription to getDisposables(), so calling reload twice leaves
        // two image-load subscriptions tracked there.
        Disposable disposable = ImageViewExtensionsKt.rx_asyncSetImage(iconView, getViewModel().getUserIconUrl(), profileImage).subscribe();
        DisposableKt.addTo(disposable, getDisposables());
        binding.nameText.setText(getViewModel().getUserEmail());
        binding.userProfileView.setOnClickListener(itemClickListener);
    }

    private static final void onProfileClick(MenuFragment fragment, View it) {
        ItemSelectListener itemSelectListener = fragment.listener;
        if (itemSelectListener != null) {
            // A profile tap bypasses the view model and positionSubject, sending a TitleMenu for
            // USER_PROFILE_EDIT straight to the listener.
            itemSelectListener.onMenuSelected(new MenuItem2.TitleMenu(MenuType.USER_PROFILE_EDIT));
        }
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    /**
     * The header is rebound before loading, so it shows the values getUserIconUrl and getUserEmail
     * return now; the list itself changes only when getMenus emits.
     */
    public final void reload() {
        bindProfileIcon();
        getViewModel().loadMenus();
    }

    public final void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMenuBinding fragmentMenuBinding = FragmentMenuBinding.inflate(inflater, container, false);
        // Stored first because bindProfileIcon, setupListView and updateMenuList all read binding;
        // the list is set up before observeViewModel so the first emitted menu list finds the
        // adapter.
        this.binding = fragmentMenuBinding;
        bindProfileIcon();
        setupListView();
        observeViewModel();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);
        actionBar.show();
        actionBar.setTitle(R.string.title_menu);
    }

    public interface ItemSelectListener {
        void onMenuSelected(MenuItem2 menu);
    }

    public static final class Companion {
        private Companion() {}
    }
}
