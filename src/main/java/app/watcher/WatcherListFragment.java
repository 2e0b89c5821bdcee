/*
 * Shows the owner and guests who watch one GPS device as a two-section list, and lets the user
 * delete a watcher, add one or change the owner. onCreateView asks the view model to load the
 * watcher group and subscribes to its load, delete and loading streams. A successful load rebuilds
 * headerList and rowList and sets a new adapter. Row button clicks come back through
 * onRowButtonClick, which indexes rowList by the adapter's section and row, so both must keep the
 * same layout. The device is supplied only through Companion.newInstance and must be present
 * before the view is created.
 */
package app.watcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.billing.ScreenNavigator;
import com.aldatix.gpsandroid.production.R;
import app.databinding.WatcherListFragmentBinding;
import app.gps.GPSDevice;
import app.gps.Watcher;
import app.ui.BaseFragment;
import app.ui.IndexPath;
import app.ui.Result;
import app.ui.SectionHeaderData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

public final class WatcherListFragment extends BaseFragment {

    public static final Companion Companion = new Companion(null);

    private WatcherListFragmentBinding binding;

    /**
     * Set only by Companion.newInstance; onCreateView, the click handler and the guest-delete
     * reload dereference it without a null check.
     */
    private GPSDevice gpsDevice;

    /**
     * Filled by WatcherListFragmentInjector; it must be set before the view model is first read,
     * since the lazy block reads it once at that moment.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public Map<Integer, View> findViewCache = new LinkedHashMap<>();

    /**
     * Section titles and row lists in matching order: index 0 is the owner section, index 1 the
     * guests plus the optional add row; both are replaced on each load.
     */
    private ArrayList<SectionHeaderData> headerList = new ArrayList<>();
    private ArrayList<ArrayList<WatcherListRowData>> rowList = new ArrayList<>();

    /**
     * Built on first access and scoped to this fragment, so later calls return the same instance.
     */
    private final Lazy<WatcherListViewModel> viewModel = LazyKt.lazy(
            () -> ViewModelProviders.of(this, getViewModelFactory()).get(WatcherListViewModel.class));

    /**
     * Each subscription is added to the fragment's disposables. The view model's streams replay
     * their latest value, so each handler also receives the current state right after subscribing.
     */
    private void bindViewModelObservers() {
        final WatcherListFragment f = this;

        Disposable apiResultDisposable = getViewModel().getApiResult()
                .subscribe(result -> {
                    if (result instanceof Result.Success) {
                        f.populateWatcherList();
                    } else if (result instanceof Result.Failure) {
                        // Both callbacks given for a load failure run onDeleteCompleted, which
                        // opens the main screen and shows the offline toast.
                        BaseFragment.handleError$default(f, ((Result.Failure) result).getError(), it -> {
                            f.onDeleteCompleted();
                            return Unit.INSTANCE;
                        }, it -> {
                            f.onDeleteCompleted();
                            return Unit.INSTANCE;
                        }, null, 8, null);
                    }
                });

        DisposableKt.addTo(apiResultDisposable, getDisposables());


        Disposable getDeleteGuestResultDisposable = getViewModel().getDeleteGuestResult()
                .subscribe(result -> {
                    if (result instanceof Result.Success) {
                        // A removed guest is reflected by reloading the whole group, whose result
                        // comes back through the apiResult handler above.
                        f.getViewModel().loadWatcherList(f.gpsDevice.getGpsId());
                    } else if (result instanceof Result.Failure) {
                        BaseFragment.handleError$default(f, ((Result.Failure) result).getError(), it -> {
                            f.onGuestDeleteFailed();
                            return Unit.INSTANCE;
                        }, it -> {
                            f.onGuestDeleteFailed();
                            return Unit.INSTANCE;
                        }, null, 8, null);
                    }
                });

        DisposableKt.addTo(getDeleteGuestResultDisposable, getDisposables());


        Disposable getDeleteOwnerResultDisposable = getViewModel().getDeleteOwnerResult()
                .subscribe(result -> {
                    if (result instanceof Result.Success) {
                        // A successful owner deletion leaves for the main activity instead of
                        // reloading the list.
                        ScreenNavigator.openMainActivityDefault(f.getNavigationController(), null, null, 3, null);
                    } else if (result instanceof Result.Failure) {
                        Throwable error = ((Result.Failure) result).getError();
                        BaseFragment.handleError$default(f, error, throwable -> {
                            f.onOwnerDeleteFailed(throwable);
                            return Unit.INSTANCE;
                        }, throwable -> {
                            f.onOwnerDeleteFailed(throwable);
                            return Unit.INSTANCE;
                        }, null, 8, null);
                    }
                });

        DisposableKt.addTo(getDeleteOwnerResultDisposable, getDisposables());


        // True while any of the three requests reports loading; drives the overlay.
        Disposable isLoadingDisposable = getViewModel().isLoading().subscribe(flag -> {
            f.setOverlayVisible(flag);
        });

        DisposableKt.addTo(isLoadingDisposable, getDisposables());

    }


    private void onGuestDeleteFailed() {
        showGuestDeleteError();
    }

    private void onOwnerDeleteFailed(Throwable t) {
        showOwnerDeleteError(t);
    }

    /**
     * dialog and which are the click-listener arguments and are not read; the row supplies both
     * ids.
     */
    private void onGuestDeleteConfirmed(final WatcherListRowData item, DialogInterface dialog, int which) {
        getViewModel().deleteGuest(item.getGpsId(), item.getUserId());
    }

    private void onOwnerDeleteConfirmed(final WatcherListRowData item, DialogInterface dialog, int which) {
        getViewModel().deleteOwner(item.getGpsId());
    }

    private void onDeleteCompleted() {
        navigateAfterDelete();
    }


    private WatcherListViewModel getViewModel() {
        return viewModel.getValue();
    }


    private void showGuestDeleteError() {
        String title = getString(R.string.errorTitleWatcherListDeleteGuest);
        String message = getString(R.string.errorMessageWatcherListDeleteGuest);

        BaseFragment.showOkDialog$default(this, title, message, null, 4, null);
    }

    private void showOwnerDeleteError(Throwable e) {
        String title = getString(R.string.error_title_watcher_list_delete_owner);

        String message = getString(R.string.error_message_watcher_list_delete_owner);

        BaseFragment.showOkDialog$default(this, title, message, null, 4, null);
    }

    private void navigateAfterDelete() {
        ScreenNavigator.openMainActivityDefault(getNavigationController(), null, null, 3, null);
        showOfflineToast();
    }

    /**
     * Rebuilds both sections from the view model's latest group. Example: an owned device with two
     * guests gives an owner row with canEdit true and canRemove false, then two guest rows plus
     * the add row; an unowned device with an empty guest list gives an owner row with canEdit
     * false, canRemove true, isOwner false, and a guest section with no rows.
     */
    private void populateWatcherList() {
        headerList = new ArrayList<>();
        rowList = new ArrayList<>();

        GPSDevice gpsDevice = this.gpsDevice;

        Watcher watcherYou = getViewModel().getWatcherList().getOwner();
        // With no owner the method returns after emptying both lists, leaving the current adapter
        // in place.
        if (watcherYou == null) return;

        List<Watcher> watcherList = getViewModel().getWatcherList().getGuests();

        {
            //オーナー
            ArrayList<WatcherListRowData> row = new ArrayList<>();
            headerList.add(new SectionHeaderData(getString(R.string.WatcherListOwnerHeaderTitle), ""));

            // canEdit needs an owned device with at least one guest; canRemove holds only when the
            // guest list is null or empty; isOwner follows the device's ownership flag.
            row.add(new WatcherListRowData(this.gpsDevice.getGpsId(), watcherYou.getUserId(), watcherYou.getImage(),
                    watcherYou.getName(),
                    gpsDevice.isOwns() && (watcherList != null ? !watcherList.isEmpty() : false),
                    watcherList != null ? watcherList.isEmpty() : true,
                    gpsDevice.isOwns(), false
            ));
            rowList.add(row);
        }
        {
            //ゲスト
            ArrayList<WatcherListRowData> row = new ArrayList<>();

            if (watcherList != null) {
                // The guest header is added only when a guest list exists; guest rows never allow
                // editing, are never marked owner, and take removability from each watcher's own
                // flag.
                headerList.add(new SectionHeaderData(getString(R.string.WatcherListGuestHeaderTitle), ""));
                for (Watcher watcher : watcherList) {
                    row.add(new WatcherListRowData(gpsDevice.getGpsId(), watcher.getUserId(),
                            watcher.getImage(),
                            watcher.getName(),
                            false,
                            watcher.getCanRemove(), false, false));
                }
            }
            // The add row uses zero ids and no icon, and only an owned device gets it, placed
            // after all guests.
            if (gpsDevice.isOwns()) {
                row.add(new WatcherListRowData(0, 0, null, getString(R.string.watcher_list_owner_add), false, false, false, true));
            }

            rowList.add(row);
        }

        Context context = this.getContext();
        // Without a context, as when the fragment is detached, the new lists are kept but no
        // adapter is built.
        if (context == null) return;

        WatcherListSectionAdapter.OnRowClickListener onRowClickListener = new WatcherListSectionAdapter.OnRowClickListener() {
            @Override
            public void onItemClick(View v, IndexPath indexPath) {
                onRowButtonClick(v, indexPath);
            }
        };

        // The adapter receives the same list objects that onRowButtonClick later indexes.
        WatcherListSectionAdapter adapter = new WatcherListSectionAdapter(context, headerList, rowList, onRowClickListener);
        this.binding.viewWatcherListview.setAdapter(adapter);
    }


    /**
     * setCancelable(false) means only OK or Cancel closes the dialog; Cancel has a null listener
     * and so only dismisses it.
     */
    private void showConfirmDialog(String title, String message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, onClickListener);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Dispatches on the clicked view's id. The cell and icon buttons open the edit screen for the
     * device, whichever row was clicked.
     */
    public final void onRowButtonClick(View v, IndexPath indexPath) {
        switch (v.getId()) {
            case R.id.selectedCell:
            case R.id.iconButton:
                getNavigationController().showGpsEditFragment(this.gpsDevice.getGpsId(), this.gpsDevice.getName());
                break;
            case R.id.deleteButton:
                if (indexPath == null) return;
                // Section and row index straight into rowList; an index outside it throws.
                WatcherListRowData item = rowList.get(indexPath.getSection()).get(indexPath.getRow());

                // Rows with isOwner false take the guest path, including the first section's row
                // on a device the user does not own, which then deletes by that row's own user id.
                if (item.isOwner()){
                    final String title = getString(R.string.dialog_title_watcher_list_delete_owner);
                    final String message = getString(R.string.dialog_message_watcher_list_delete_owner);
                    showConfirmDialog(title, message, (dialog, which) -> this.onOwnerDeleteConfirmed(item, dialog, which));
                } else{
                    final String title = getString(R.string.dialog_title_watcher_list_delete_guest);
                    // The row's name fills the format slot in the guest message.
                    final String message = String.format(getString(R.string.dialogMessageWatcherListDeleteGuest), item.getName());
                    showConfirmDialog(title, message, (dialog, which) -> this.onGuestDeleteConfirmed(item, dialog, which));
                }

                break;
            case R.id.ownerChangeButton:
                // Passes the device and the view model's current guest list to the device screen.
                getNavigationController().showGpsDeviceFragment(this.gpsDevice, getViewModel().getWatcherList().getGuests());
                break;
            default:
                break;
        }
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public void clearViews() {
        findViewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loading starts before the observers are bound; because the apiResult stream replays its
        // latest value, a result that arrives first still reaches populateWatcherList.
        this.binding = WatcherListFragmentBinding.inflate(inflater, container, false);
        getViewModel().loadWatcherList(this.gpsDevice.getGpsId());
        bindViewModelObservers();
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests and resets every result stream to OnReady, so a recreated view
        // does not replay an old success or failure.
        getViewModel().clear();
        clearViews();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);
        actionBar.show();
        actionBar.setTitle(R.string.title_watcher_list);
    }


    public static final class Companion {
        /**
         * The only shown place that assigns gpsDevice.
         */
        public final WatcherListFragment newInstance(GPSDevice gpsDevice) {
            WatcherListFragment fragment = new WatcherListFragment();
            fragment.gpsDevice = gpsDevice;
            return fragment;
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored; this overload lets the static Companion field be created
         * with a null argument.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
