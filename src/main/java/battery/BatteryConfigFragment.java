/*
 * Shows a seek bar of seven battery thresholds for one configuration id and keeps it in step with
 * a view model. onCreateView does things in a fixed order: it inflates the binding, subscribes to
 * the view model's load, edit and loading streams, wires the seek bar, and only then asks for the
 * current level. A loaded percentage becomes a seek bar index. Releasing the thumb sends the
 * chosen percentage back through the view model. seekProgress remembers the last accepted index,
 * so a failed edit can put the bar back.
 */
package battery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.api.GpsApiException;
import app.billing.ScreenNavigator;
import app.databinding.BatteryConfigBinding;
import app.ui.BaseFragment;
import app.ui.Result;

import com.aldatix.gpsandroid.production.R;

import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import androidx.core.content.ContextCompat;
import io.reactivex.rxkotlin.DisposableKt;

/**
 * Must be built through Companion.newInstance so configId is set before onCreateView uses it.
 * viewModelFactory must be injected before the view model is first read.
 */
public final class BatteryConfigFragment extends BaseFragment {

    /**
     * Created on the first getValue, which happens in bindObservables during onCreateView. If
     * viewModelFactory is still unset then, getViewModelFactory throws. The provider is keyed on
     * this fragment, so later reads reuse the same instance.
     */
    private final Lazy<BatteryConfigViewModel> viewModel = LazyKt.lazy(new Function0<BatteryConfigViewModel>() {

        @Override
        public final BatteryConfigViewModel invoke() {
            final ViewModel viewModel = ViewModelProviders.of(BatteryConfigFragment.this, getViewModelFactory()).get(BatteryConfigViewModel.class);
            return (BatteryConfigViewModel) viewModel;
        }
    });

    /**
     * Seek bar positions map to these percentages by index, so progress 3 means 50.
     * updateCaptionColors uses the same order for its seven captions.
     */
    private final List<Integer> batteryLevels = CollectionsKt.listOf(20, 30, 40, 50, 60, 70, 80);

    /**
     * Index of the last level the server confirmed, either by a load or by a successful edit.
     * onEditResult restores the bar to this value when an edit fails.
     */
    private int seekProgress;
    private BatteryConfigBinding binding;
    /**
     * Id sent with both the load and the edit requests. In the shown code it is set only through
     * setConfigId from newInstance, and otherwise keeps the long default of 0.
     */
    private long configId;
    /**
     * Public so ViewModelFactoryInjector can assign it; getViewModelFactory reads it lazily.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Emptied by clearViews when the view is destroyed.
     */
    public Map<Integer, View> viewCache10 = new LinkedHashMap<>();
    public static final BatteryConfigFragment.Companion companion = new BatteryConfigFragment.Companion(null);

    /**
     * Maps a percentage to its seek bar index, falling back to index 0 (20 percent) for any value
     * not in the list. For example, 50 gives 3 and 55 gives 0.
     */
    private final int indexOfLevel(int level) {
        return (batteryLevels.contains(level)) ? batteryLevels.indexOf(level) : batteryLevels.indexOf(20);
    }

    /**
     * Each subscription goes into the base fragment's disposables. The view model exposes behavior
     * processors, so each new subscriber first receives the latest stored result. Because this
     * runs before loadBatteryConfig, the load result cannot be missed.
     */
    private final void bindObservables() {
        Disposable DisposableTy = getViewModel().getApiResults().subscribe(result -> onApiResult(this, result));
        DisposableKt.addTo(DisposableTy, getDisposables());
        Disposable DisposableTy2 =
                getViewModel().getEditGpsResults().subscribe(result -> onEditResult(this, result));
        DisposableKt.addTo(DisposableTy2, getDisposables());
        Disposable DisposableTy3 =
                getViewModel().isLoading().subscribe(flag -> onLoadingChanged(this, flag));
        DisposableKt.addTo(DisposableTy3, getDisposables());
    }

    /**
     * Success data is read as a Number percentage and turned into an index. That index is applied
     * to the bar, the captions and seekProgress, so a later edit failure rolls back to the loaded
     * value. Results that are neither Success nor Failure, such as the initial OnReady, are
     * ignored here.
     */
    private static final void onApiResult(BatteryConfigFragment batteryConfigFragment,
                                          Result obj) {
        if (obj instanceof Result.Success) {
            int idx = batteryConfigFragment.indexOfLevel(((Number) ((Result.Success) obj).getData()).intValue());
            BatteryConfigBinding batteryConfigBinding = batteryConfigFragment.binding;
            if (batteryConfigBinding == null)
                Intrinsics.throwUninitializedPropertyAccessException("binding");

            // setProgress does not fire onStopTrackingTouch, so applying the loaded level does not
            // send an edit request back.
            batteryConfigBinding.seekBar.setProgress(idx);
            batteryConfigFragment.updateCaptionColors(idx);
            batteryConfigFragment.seekProgress = idx;
        } else if (obj instanceof Result.Failure) {
            // A load failure is logged. Both handlers below then leave the screen for the main
            // activity and show an offline toast.
            app.log.Logger.logError(((Result.Failure) obj).getError());

            final class ApiResultErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
                ApiResultErrorHandler() {
                    super(1);
                }

                @Override
                public Unit invoke(Throwable it) {
                    batteryConfigFragment.finishWithError(it);
                    return Unit.INSTANCE;
                }
            }

            final class ApiResultThrowableHandler extends Lambda<Unit> implements Function1<GpsApiException, Unit> {
                ApiResultThrowableHandler() {
                    super(1);
                }

                @Override
                public Unit invoke(GpsApiException it) {
                    batteryConfigFragment.finishWithError(it);
                    return Unit.INSTANCE;
                }
            }

            // Both handlers passed here end in finishWithError, whichever one handleError$default
            // chooses for the error.
            handleError$default(batteryConfigFragment, ((Result.Failure) obj).getError(), new ApiResultErrorHandler(), new ApiResultThrowableHandler(), null, 8,
                    null);
        }
    }

    /**
     * On success, the bar's current position becomes the accepted index. On failure, the bar and
     * captions return to seekProgress and a dialog appears. For example: the loaded value is 40
     * (index 2), the user releases at 70 (index 5), and the request fails, so the bar returns to
     * index 2.
     */
    private static final void onEditResult(BatteryConfigFragment batteryConfigFragment, Result obj) {
        if (obj instanceof Result.Success) {
            BatteryConfigBinding batteryConfigBinding = batteryConfigFragment.binding;
            if (batteryConfigBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            // The edit result carries a Boolean, not a level, so the accepted index is read from
            // the bar, which still holds the released position.
            batteryConfigFragment.seekProgress = batteryConfigBinding.seekBar.getProgress();
        } else if (obj instanceof Result.Failure) {
            app.log.Logger.logError(((Result.Failure) obj).getError());
            BatteryConfigBinding batteryConfigBinding = batteryConfigFragment.binding;
            BatteryConfigBinding batteryConfigBinding2 = null;
            if (batteryConfigBinding == null)
                Intrinsics.throwUninitializedPropertyAccessException("binding");

            // roll the seek bar back to the last accepted level
            batteryConfigBinding.seekBar.setProgress(batteryConfigFragment.seekProgress);
            BatteryConfigBinding batteryConfigBinding3 = batteryConfigFragment.binding;
            if (batteryConfigBinding3 == null)
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            else
                batteryConfigBinding2 = batteryConfigBinding3;
            // Captions are recolored from the restored bar position so they agree with it again.
            batteryConfigFragment.updateCaptionColors(batteryConfigBinding2.seekBar.getProgress());
            final class EditGpsErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
                EditGpsErrorHandler() {
                    super(1);
                }

                @Override
                public Unit invoke(Throwable it) {
                    batteryConfigFragment.showConfigError(it);
                    return Unit.INSTANCE;
                }
            }

            final class EditGpsThrowableHandler extends Lambda<Unit> implements Function1<GpsApiException, Unit> {
                EditGpsThrowableHandler() {
                    super(1);
                }

                @Override
                public Unit invoke(GpsApiException it) {
                    batteryConfigFragment.showConfigError(it);
                    return Unit.INSTANCE;
                }
            }

            // Both handlers show the same battery-config dialog. The user stays on the screen and
            // can release the thumb again to retry.
            handleError$default(batteryConfigFragment, ((Result.Failure) obj).getError(), new EditGpsErrorHandler(), new EditGpsThrowableHandler(), null, 8,
                    null);
        }
    }

    /**
     * Fed by the view model's combined flag, so the overlay shows while either the load or an edit
     * is in progress.
     */
    private static final void onLoadingChanged(BatteryConfigFragment batteryConfigFragment, Boolean flag) {
        batteryConfigFragment.setOverlayVisible(flag);
    }

    /**
     * First resets all seven captions: the 20 and 80 end labels turn gray and the inner ones
     * transparent. Then it gives only the caption at selectedIndex the base color, so an index
     * outside 0 to 6 leaves just the two ends visible. It returns early when getContext is null,
     * which happens while the fragment is not attached.
     */
    private final void updateCaptionColors(int selectedIndex) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        BatteryConfigBinding batteryConfigBinding = binding;
        if (batteryConfigBinding == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");

        TextView textView20 = batteryConfigBinding.batteryCaption20;
        BatteryConfigBinding batteryConfigBinding2 = binding;
        if (batteryConfigBinding2 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");

        TextView textView30 = batteryConfigBinding2.batteryCaption30;
        BatteryConfigBinding batteryConfigBinding3 = binding;
        if (batteryConfigBinding3 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");

        TextView textView40 = batteryConfigBinding3.batteryCaption40;
        BatteryConfigBinding batteryConfigBinding4 = binding;
        if (batteryConfigBinding4 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        TextView textView50 = batteryConfigBinding4.batteryCaption50;
        BatteryConfigBinding batteryConfigBinding5 = binding;
        if (batteryConfigBinding5 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        TextView textView60 = batteryConfigBinding5.batteryCaption60;
        BatteryConfigBinding batteryConfigBinding6 = binding;
        if (batteryConfigBinding6 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        TextView textView70 = batteryConfigBinding6.batteryCaption70;
        BatteryConfigBinding batteryConfigBinding7 = binding;
        if (batteryConfigBinding7 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");

        TextView textView80 = batteryConfigBinding7.batteryCaption80;
        textView20.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayColor));
        textView30.setTextColor(ContextCompat.getColor(context, R.color.transparent));
        textView40.setTextColor(ContextCompat.getColor(context, R.color.transparent));
        textView50.setTextColor(ContextCompat.getColor(context, R.color.transparent));
        textView60.setTextColor(ContextCompat.getColor(context, R.color.transparent));
        textView70.setTextColor(ContextCompat.getColor(context, R.color.transparent));
        textView80.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayColor));
        // selectedIndex is a position in batteryLevels
        switch (selectedIndex) {
            case 0:
                textView20.setTextColor(ContextCompat.getColor(context, R.color.colorTextBaseColor));
                break;
            case 1:
                textView30.setTextColor(ContextCompat.getColor(context, R.color.colorTextBaseColor));
                break;
            case 2:
                textView40.setTextColor(ContextCompat.getColor(context, R.color.colorTextBaseColor));
                break;
            case 3:
                textView50.setTextColor(ContextCompat.getColor(context, R.color.colorTextBaseColor));
                break;
            case 4:
                textView60.setTextColor(ContextCompat.getColor(context, R.color.colorTextBaseColor));
                break;
            case 5:
                textView70.setTextColor(ContextCompat.getColor(context, R.color.colorTextBaseColor));
                break;
            case 6:
                textView80.setTextColor(ContextCompat.getColor(context, R.color.colorTextBaseColor));
                break;
            default:
                break;
        }
    }

    /**
     * Triggers the lazy creation on the first call; every later call returns the same instance.
     */
    private final BatteryConfigViewModel getViewModel() {
        return viewModel.getValue();
    }

    /**
     * Used for load failures, where the screen has no level to show, so the user is sent back to
     * the main activity with an offline toast.
     */
    private final void finishWithError(Throwable throwable) {
        ScreenNavigator.openMainActivityDefault(getNavigationController(), null, null, 3, null);
        showOfflineToast();
    }

    /**
     * Shows an OK dialog with fixed battery-config texts, whatever the error was.
     */
    private final void showConfigError(Throwable throwable) {
        String errorTitle = getString(R.string.error_title_battery_config_error);
        String errorMessage = getString(R.string.error_message_battery_config_error);
        showOkDialog$default(this, errorTitle, errorMessage, null
                , 4, null);
    }

    /**
     * Only the release of the thumb counts, because progress changes during a drag are ignored. So
     * each gesture sends at most one edit request.
     */
    private final void setupSeekBar() {
        BatteryConfigBinding batteryConfigBinding = binding;
        if (batteryConfigBinding == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");

        SeekBar seekBar = batteryConfigBinding.seekBar;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Captions update at once, before the server answers; a failed edit later reverts
                // them through onEditResult.
                onLevelSelected(BatteryConfigFragment.this, seekBar.getProgress());
                // getOrNull yields null for a progress outside the seven levels, and in that case
                // no request is made.
                Integer level = CollectionsKt.getOrNull(getBatteryLevels(BatteryConfigFragment.this), seekBar.getProgress());
                if (level != null) {
                    viewModelOf(BatteryConfigFragment.this).editGpsBattery(getConfigId(BatteryConfigFragment.this), level.intValue());
                }
            }
        });
    }

    /**
     * Throws until ViewModelFactoryInjector has set the factory.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }
        return factory;
    }

    @Override
    public void clearViews() {
        viewCache10.clear();
    }

    /**
     * Each view creation subscribes again and reloads the level. Every step below reads binding,
     * so it must be assigned first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BatteryConfigBinding.inflate(inflater, container, false);
        bindObservables();
        setupSeekBar();
        // The load comes last so the subscriptions and the seek bar listener are already in place
        // when its result arrives.
        getViewModel().loadBatteryConfig(configId);

        ViewDataBinding rootBinding = binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return rootBinding.getRoot();
    }

    /**
     * Clearing the view model cancels its running requests and resets both result streams to
     * OnReady. A recreated view then starts without a stale result or a stuck loading overlay.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getViewModel().clear();
        clearViews();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);
        actionBar.show();
        actionBar.setTitle(R.string.title_battery_config);
    }

    /**
     * Static accessors like this let the nested seek bar listener and Companion reach private
     * fields and methods.
     */
    public static final void setConfigId(BatteryConfigFragment configFragment, long id) {
        configFragment.configId = id;
    }

    public static final long getConfigId(BatteryConfigFragment configFragment) {
        return configFragment.configId;
    }

    public static final BatteryConfigViewModel viewModelOf(BatteryConfigFragment configFragment) {
        return configFragment.getViewModel();
    }

    public static final void onApiError(BatteryConfigFragment configFragment, Throwable throwable) {
        configFragment.finishWithError(throwable);
    }

    public static final void onEditError(BatteryConfigFragment configFragment, Throwable throwable) {
        configFragment.showConfigError(throwable);
    }

    /**
     * Recolors the captions for a seek bar index; called when the thumb is released.
     */
    public static final void onLevelSelected(BatteryConfigFragment configFragment, int selectedIndex) {
        configFragment.updateCaptionColors(selectedIndex);
    }

    public static final List<Integer> getBatteryLevels(BatteryConfigFragment configFragment) {
        return configFragment.batteryLevels;
    }

    /**
     * newInstance is the way to build the fragment with its configuration id in place.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final BatteryConfigFragment newInstance(long configId) {
            BatteryConfigFragment fragment = new BatteryConfigFragment();
            setConfigId(fragment, configId);
            return fragment;
        }
    }
}
