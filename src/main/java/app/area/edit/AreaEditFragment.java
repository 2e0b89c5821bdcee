/*
 * Shows a list of area menu entries from AreaEditViewModel and turns taps and delete requests into
 * dialogs and view-model calls. onCreateView inflates the binding, then wires the list adapter,
 * subscribes to the two delete processors, the menu stream and the request-result streams, and
 * only then starts the first load. The adapter is given both PublishProcessors, and items emitted
 * on them become delete confirmations. Each finished add or delete that is not a failure calls
 * loadAreas again, so the list is refreshed from the view model. Failed adds and deletes open an
 * error dialog, while a failed area load ends in finishWithError.
 */
package app.area.edit;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.gps.Area;
import app.gps.AreaFrequence;

import io.reactivex.processors.PublishProcessor;

import app.lorrorel.AreaAdjustType;
import app.log.Logger;

import app.ui.BaseFragment;
import app.ui.Result;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ViewIds;

import app.databinding.AreaEditBinding;
import io.reactivex.rxkotlin.DisposableKt;

public final class AreaEditFragment extends BaseFragment {
    /**
     * Set from outside through AreaEditFragmentInjector. It must be set before the view model is
     * first read, or getViewModelFactory throws.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Carries areas whose deletion is asked for from list rows, and each emission opens a delete
     * confirmation. A PublishProcessor keeps no past items, so anything emitted before
     * subscribeDeleteProcessors runs is lost.
     */
    private final PublishProcessor<Area> deleteAreaProcessor = PublishProcessor.create();

    private final PublishProcessor<AreaFrequence> deleteAreaFrequenceProcessor = PublishProcessor.create();

    /**
     * Built on the first getViewModel call, which needs viewModelFactory by then. The lazy holder
     * returns that same instance on every later call.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(
            () -> ViewModelProviders.of(this, getViewModelFactory()).get(AreaEditViewModel.class));

    /**
     * Creates new fragments. create sets no arguments on the new instance.
     */
    public static final Companion FACTORY = new Companion(null);
    /**
     * Assigned in onCreateView. Every reader checks for null and throws an uninitialized-property
     * exception, so no list or menu work may run before inflation.
     */
    private AreaEditBinding binding;

    /**
     * Emptied by clearViews when the view is destroyed.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AreaEditFragment create() {
            return new AreaEditFragment();
        }
    }

    /**
     * Closes the host activity and shows the offline toast. The throwable is not inspected, so
     * every failure routed here ends the screen the same way.
     */
    private final void finishWithError(Throwable th) {
        requireActivity().finish();
        showOfflineToast();
    }

    private final AreaEditViewModel getViewModel() {
        return (AreaEditViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Dispatches a tapped entry by its type. EditAreaMenu opens the adjust screen in Edit mode for
     * its area, and AddAreaMenu opens it in Idle mode. AddAreaFrequenceMenu asks for confirmation
     * before adding, and any other type is ignored.
     */
    private final void handleMenuAction(AreaEditMenu areaEditMenu) {
        if (areaEditMenu instanceof AreaEditMenu.EditAreaMenu) {
            AreaEditMenu.EditAreaMenu editAreaMenu = (AreaEditMenu.EditAreaMenu) areaEditMenu;
            getNavigationController().navigateToAreaAdjust(new AreaAdjustType.Edit(editAreaMenu.getArea()));
        } else if (areaEditMenu instanceof AreaEditMenu.AddAreaMenu) {
            getNavigationController().navigateToAreaAdjust(AreaAdjustType.Idle.INSTANCE);
        } else if (areaEditMenu instanceof AreaEditMenu.AddAreaFrequenceMenu) {
            showAddFrequenceConfirmation(((AreaEditMenu.AddAreaFrequenceMenu) areaEditMenu).getAreaFrequence());
        }
    }

    /**
     * Uses a fixed title and message, so the throwable does not appear in the text.
     */
    private final void showAddAreaError(Throwable th) {
        String string = getString(com.aldatix.gpsandroid.production.R.string.error_title_area_edit_add_area_error);
        String string2 = getString(com.aldatix.gpsandroid.production.R.string.error_message_area_edit_add_area_error);
        BaseFragment.showOkDialog$default(this, string, string2, null, 4, null);
    }

    /**
     * Only the positive button calls addArea, so cancelling or dismissing changes nothing. The
     * outcome arrives later on getAddAreaObservable and is handled in observeViewModel.
     */
    private final void showAddFrequenceConfirmation(AreaFrequence areaFrequence) {
        String string = getString(com.aldatix.gpsandroid.production.R.string.dialog_title_area_edit_add_frequence_confirmation);
        String string2 = getString(com.aldatix.gpsandroid.production.R.string.dialog_message_area_edit_add_frequence_confirmation,
                areaFrequence.getName());
        new AlertDialog.Builder(requireActivity()).setTitle(string).setMessage(string2)
                .setPositiveButton(com.aldatix.gpsandroid.production.R.string.ok,
                        (dialogInterface, i) -> getViewModel().addArea(areaFrequence))
                .setNegativeButton(com.aldatix.gpsandroid.production.R.string.cancel, null).show();
    }

    /**
     * Only OK calls deleteArea. The outcome comes back on getDeleteAreaObservable, where success
     * triggers a reload.
     */
    private final void showDeleteAreaConfirmation(Area area) {
        String string = getString(com.aldatix.gpsandroid.production.R.string.dialog_title_area_edit_delete_area_confirmation);
        String string2 = getString(com.aldatix.gpsandroid.production.R.string.dialog_message_area_edit_delete_area_confirmation,
                area.getName());
        new AlertDialog.Builder(requireActivity()).setTitle(string).setMessage(string2)
                .setPositiveButton(com.aldatix.gpsandroid.production.R.string.ok,
                        (dialogInterface, i) -> getViewModel().deleteArea(area))
                .setNegativeButton(com.aldatix.gpsandroid.production.R.string.cancel, null).show();
    }

    private final void showDeleteAreaError(Throwable th) {
        String string = getString(com.aldatix.gpsandroid.production.R.string.error_title_area_edit_delete_area_error);
        String string2 = getString(com.aldatix.gpsandroid.production.R.string.error_message_area_edit_delete_area_error);
        BaseFragment.showOkDialog$default(this, string, string2, null, 4, null);
    }

    private final void showDeleteAreaFrequenceError(Throwable th) {
        String string = getString(com.aldatix.gpsandroid.production.R.string.error_title_area_edit_delete_area_frequence_error);
        String string2 = getString(com.aldatix.gpsandroid.production.R.string.error_message_area_edit_delete_area_frequence_error);
        BaseFragment.showOkDialog$default(this, string, string2, null, 4, null);
    }

    /**
     * Only OK calls deleteAreaFrequence. The outcome comes back on
     * getDeleteAreaFrequenceObservable, where success triggers a reload.
     */
    private final void showDeleteAreaFrequenceConfirmation(AreaFrequence areaFrequence) {
        String string = getString(com.aldatix.gpsandroid.production.R.string.dialog_title_area_edit_delete_area_frequence_confirmation);
        String string2 = getString(com.aldatix.gpsandroid.production.R.string.dialog_message_area_edit_delete_area_frequence_confirmation,
                areaFrequence.getName());
        new AlertDialog.Builder(requireActivity()).setTitle(string).setMessage(string2)
                .setPositiveButton(com.aldatix.gpsandroid.production.R.string.ok,
                        (dialogInterface, i) -> getViewModel().deleteAreaFrequence(areaFrequence))
                .setNegativeButton(com.aldatix.gpsandroid.production.R.string.cancel, null).show();
    }

    /**
     * Connects the processors handed to the adapter to the confirmation dialogs. Both
     * subscriptions go into getDisposables together with the other streams of this fragment.
     */
    private final void subscribeDeleteProcessors() {
        Disposable a2 = this.deleteAreaProcessor.subscribe(area -> showDeleteAreaConfirmation(area));
        DisposableKt.addTo(a2, getDisposables());
        Disposable a3 = this.deleteAreaFrequenceProcessor.subscribe(areaFrequence -> showDeleteAreaFrequenceConfirmation(areaFrequence));
        DisposableKt.addTo(a3, getDisposables());
    }

    /**
     * Replaces the adapter contents with each emitted menu list. Calling clear before addAll keeps
     * the adapter equal to the latest list. This matters because clicks look up positions in
     * getViewModel().getMenus(), not in the adapter.
     */
    private final void observeMenus() {
        Disposable a2 = getViewModel().getMenusObservable().subscribe(menus -> {
            AreaEditBinding areaEditBinding = this.binding;
            if (areaEditBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ListAdapter listAdapter = ((ListView) areaEditBinding.getRoot().findViewById(ViewIds.list_area_edit_menu)).getAdapter();
            AreaEditListAdapter adapter = listAdapter instanceof AreaEditListAdapter ? (AreaEditListAdapter) listAdapter : null;
            // If the list holds no AreaEditListAdapter, the emission is dropped without error.
            if (adapter == null) {
                return;
            }
            adapter.clear();
            adapter.addAll((List) menus);
            adapter.notifyDataSetChanged();
        });
        DisposableKt.addTo(a2, getDisposables());
    }

    /**
     * Subscribes to four request-result streams and the progress flag. Each result handler skips
     * results that are not finished and logs the finished ones. Failures go through handleError
     * with the same callback for both error cases.
     */
    private final void observeViewModel() {
        // handleError$default and showOkDialog$default fill in the omitted trailing arguments with their defaults
        Disposable a2 = getViewModel().getAreasObservable().subscribe(result -> {
            // Only a finished result is logged and acted on.
            if (!result.isFinished()) {
                return;
            }
            Logger.log("Get request completed: " + result);
            // A failed load is not retried here, because both callbacks close the activity.
            if (result instanceof Result.Failure) {
                BaseFragment.handleError$default(this, ((Result.Failure) result).getError(),
                        it -> {
                            finishWithError(it);
                            return Unit.INSTANCE;
                        },
                        it -> {
                            finishWithError(it);
                            return Unit.INSTANCE;
                        }, null, 8, null);
            }
        });
        DisposableKt.addTo(a2, getDisposables());
        Disposable a3 = getViewModel().getAddAreaObservable().subscribe(result -> {
            if (!result.isFinished()) {
                return;
            }
            Logger.log("Add area request completed: " + result);
            if (result instanceof Result.Failure) {
                BaseFragment.handleError$default(this, ((Result.Failure) result).getError(),
                        it -> {
                            showAddAreaError(it);
                            return Unit.INSTANCE;
                        },
                        it -> {
                            showAddAreaError(it);
                            return Unit.INSTANCE;
                        }, null, 8, null);
            } else {
                // Example: confirming a delete calls deleteArea, and a finished success then
                // arrives here. That calls loadAreas, whose new menus reach observeMenus and
                // refill the list.
                getViewModel().loadAreas();
            }
        });
        DisposableKt.addTo(a3, getDisposables());
        Disposable a4 = getViewModel().getDeleteAreaObservable().subscribe(result -> {
            if (!result.isFinished()) {
                return;
            }
            Logger.log("Delete area request completed: " + result);
            if (result instanceof Result.Failure) {
                BaseFragment.handleError$default(this, ((Result.Failure) result).getError(),
                        it -> {
                            showDeleteAreaError(it);
                            return Unit.INSTANCE;
                        },
                        it -> {
                            showDeleteAreaError(it);
                            return Unit.INSTANCE;
                        }, null, 8, null);
            } else {
                // Any finished non-failure reloads the areas so the deleted entry disappears from
                // the menus.
                getViewModel().loadAreas();
            }
        });
        DisposableKt.addTo(a4, getDisposables());
        Disposable a5 = getViewModel().getDeleteAreaFrequenceObservable().subscribe(result -> {
            if (!result.isFinished()) {
                return;
            }
            Logger.log("Delete area frequence request completed: " + result);
            if (result instanceof Result.Failure) {
                BaseFragment.handleError$default(this, ((Result.Failure) result).getError(),
                        it -> {
                            showDeleteAreaFrequenceError(it);
                            return Unit.INSTANCE;
                        },
                        it -> {
                            showDeleteAreaFrequenceError(it);
                            return Unit.INSTANCE;
                        }, null, 8, null);
            } else {
                // Same reload as after an area delete, so the removed frequence leaves the list.
                getViewModel().loadAreas();
            }
        });
        DisposableKt.addTo(a5, getDisposables());
        // Mirrors the view model's in-progress flag onto the overlay.
        Disposable a6 = getViewModel().getInProgressObservable().subscribe(flag -> setOverlayVisible(flag));
        DisposableKt.addTo(a6, getDisposables());
    }

    /**
     * Creates the adapter with an empty list, and items arrive later through observeMenus. It must
     * run before observeMenus so that the first menu emission finds the adapter.
     */
    private final void setupListView() {
        FragmentActivity requireActivity = requireActivity();
        ArrayList arrayList = new ArrayList<>();
        PublishProcessor<Area> publishSubject = this.deleteAreaProcessor;
        PublishProcessor<AreaFrequence> publishSubject2 = this.deleteAreaFrequenceProcessor;
        AreaEditListAdapter areaEditListAdapter = new AreaEditListAdapter(requireActivity, arrayList, publishSubject, publishSubject2);
        AreaEditBinding areaEditBinding = this.binding;
        if (areaEditBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ListView) areaEditBinding.getRoot().findViewById(ViewIds.list_area_edit_menu)).setAdapter(areaEditListAdapter);
        AreaEditBinding areaEditBinding2 = this.binding;
        if (areaEditBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ListView) areaEditBinding2.getRoot().findViewById(ViewIds.list_area_edit_menu))
                .setOnItemClickListener((parent, view, position, id) -> {
                    // getOrNull returns null when position lies outside the current menu list, so
                    // a tap on a stale row does nothing. For example, position 5 with 3 menus
                    // yields null.
                    AreaEditMenu areaEditMenu = (AreaEditMenu) CollectionsKt.getOrNull(getViewModel().getMenus(), position);
                    if (areaEditMenu == null) {
                        return;
                    }
                    handleMenuAction(areaEditMenu);
                });
    }

    /**
     * Throws an uninitialized-property exception rather than returning null, so a missing
     * injection fails at the first view model access.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        throw null;
    }

    @Override
    public void clearViews() {
        this._$_findViewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflation comes first because setupListView, observeMenus and the return below all read
        // binding.
        this.binding = AreaEditBinding.inflate(layoutInflater, viewGroup, false);
        setupListView();
        subscribeDeleteProcessors();
        observeMenus();
        observeViewModel();
        // The load starts last, after every stream is subscribed, so the handlers above are in
        // place when its results arrive.
        getViewModel().loadAreas();
        AreaEditBinding areaEditBinding = this.binding;
        if (areaEditBinding != null) {
            return areaEditBinding.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view model is cleared together with the view, and onCreateView calls loadAreas again
        // when a new view is made.
        getViewModel().clear();
        clearViews();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.show();
        actionBar.setTitle(com.aldatix.gpsandroid.production.R.string.title_area_edit);
    }
}
