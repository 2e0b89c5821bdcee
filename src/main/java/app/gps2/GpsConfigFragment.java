/*
 * Shows and edits one GPS device's settings: reporting interval, Wi-Fi mode, sleep mode and flight
 * mode. onCreateView subscribes to the view model's result streams and then asks it to load data
 * for the device id that newInstance set. Results come back through those subscriptions, which
 * update the seek bar, captions, switch and dialogs. The fields interval, intervalMode and
 * wifiEnabled hold the last confirmed values, so user changes can be told apart from programmatic
 * ones and can be undone when a request fails. The view model factory must be injected before the
 * view is created, because the lazy view model reads it on first use.
 */
package app.gps2;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.billing.ScreenNavigator;
import app.databinding.GpsConfigBinding;
import app.gps.GpsSleepMode;
import app.gps.GPSDevice;
import app.log.Logger;
import app.ui.BaseFragment;
import app.ui.Result;

import com.aldatix.gpsandroid.production.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class GpsConfigFragment extends BaseFragment {
   public static final GpsConfigFragment.Companion Companion = new GpsConfigFragment.Companion();
   /**
    * Set from outside by GpsConfigInjector; it must be non-null before getViewModel is first
    * called.
    */
   public ViewModelProvider.Factory viewModelFactory;
   private GpsConfigBinding binding;
   /**
    * Created on first getValue, so the factory is read then and not at construction time.
    */
   private final Lazy<GpsViewModel> viewModel$delegate;
   /**
    * Only assigned by Companion.newInstance; it stays 0 when the fragment is built any other way.
    */
   private long deviceId;
   /**
    * Seek bar position (0, 1 or 2) last applied or confirmed, used by onIntervalChanged to skip
    * repeat requests.
    */
   private int interval;
   /**
    * Interval in seconds that matches interval; it is copied into the rebuilt device after a
    * successful update.
    */
   private int intervalMode;
   /**
    * Last Wi-Fi state confirmed by the server; the switch listener compares against it so
    * programmatic setChecked calls send no request.
    */
   private boolean wifiEnabled = true;
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   public GpsConfigFragment() {
      this.viewModel$delegate = LazyKt.lazy(() -> ViewModelProviders.of(this, getViewModelFactory()).get(GpsViewModel.class));
      this.wifiEnabled = true;
   }

   private final GpsViewModel getViewModel() {
      return this.viewModel$delegate.getValue();
   }

   /**
    * Binds the loaded device, and it runs again each time gpsApiResult succeeds, so the listeners
    * are replaced rather than added. The device's distance is read as seconds: a distance of 300
    * gives progress 1, interval 1 and intervalMode 300.
    */
   private final void bindConfig(final GPSDevice config) {
      SeekBar bar = this.binding.seekBar;
      int distance = config.getDistance();
      bar.setProgress(this.indexToInterval(distance));
      this.interval = bar.getProgress();
      this.intervalMode = config.getDistance();
      this.updateIntervalCaptions(distance);
      // Only onStopTrackingTouch acts, so a drag sends one request when the finger lifts instead
      // of one per step.
      bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
         @Override
         public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
         }

         @Override
         public void onStartTrackingTouch(SeekBar seekBar) {
         }

         @Override
         public void onStopTrackingTouch(SeekBar seekBar) {
            onIntervalChanged(seekBar.getProgress());
         }
      });
      // Sleep mode settings appear only to the owner, and the click handler is dropped while the
      // section is hidden.
      if(config.isOwns()) {
         this.binding.containerSleepMode.setVisibility(View.VISIBLE);
         this.binding.sleepModeSection.setOnClickListener(view -> getNavigationController().showSleepModeConfig(this.deviceId));
      } else {
         this.binding.containerSleepMode.setVisibility(View.GONE);
         this.binding.sleepModeSection.setOnClickListener(null);
      }

      // Flight mode is reachable whether or not the user owns the device.
      this.binding.flightModeSection.setOnClickListener(view -> getNavigationController().showFlightModeConfig(this.deviceId));
   }

   /**
    * Each subscription is added to the fragment's disposables, which ties their lifetime to the
    * fragment; results of the requests made in onCreateView arrive here.
    */
   private final void observeViewModel() {
      Disposable apiResult = this.getViewModel().getGpsApiResult().subscribe(result -> {
         if(result instanceof Result.Success) {
            List<GPSDevice> entries = this.getViewModel().getEntries();
            if(entries != null) {
               // Only the first entry is treated as the device being configured.
               GPSDevice device = entries.get(0);
               if(device != null) {
                  this.bindConfig(device);
               }
            }
         } else if(result instanceof Result.Failure) {
            // Both error handlers leave the screen through handleGpsError; the last callback is
            // the case where no GPS device is found.
            this.handleError(((Result.Failure)result).getError(),
                    it -> {
                       this.handleGpsError(it);
                       return Unit.INSTANCE;
                    },
                    it -> {
                       this.handleGpsError(it);
                       return Unit.INSTANCE;
                    },
                    () -> {
                       this.showNoGpsDeviceError();
                       return Unit.INSTANCE;
                    });
         }
      });
      DisposableKt.addTo(apiResult, this.getDisposables());
      Disposable sleepModeConfirm = this.getViewModel().getSleepModeConfirm().subscribe(pair ->
              this.showSleepModeConfirm(((Number)pair.getFirst()).longValue(), (GpsSleepMode)pair.getSecond()));
      DisposableKt.addTo(sleepModeConfirm, this.getDisposables());
      Disposable subscription = this.getViewModel().getIntervalResult().subscribe(result -> {
         if(result instanceof Result.Success) {
            Collection<GPSDevice> entries = this.getViewModel().getEntries();
            if(entries == null) {
               return;
            }
            if(entries.size() == 0) {
               return;
            }
            // The list is copied and its first device is replaced with a new instance, because
            // only intervalMode changes.
            List<GPSDevice> updated = CollectionsKt.toMutableList(entries);
            GPSDevice device = updated.get(0);
            // Same device with the newly applied interval
            updated.set(0,
                    new GPSDevice(
                            device.getGpsId(),
                            device.getName(),
                            device.getRegistrationDate(),
                            device.getAppVersion(),
                            device.getFirmVersion(),
                            device.isHasUpdater(),
                            device.isInUpdateProgress(),
                            device.getGpsIcon(),
                            device.isOwns(),
                            device.getLicenseStatus(),
                            device.getLicenseExpiration(),
                            device.getBattery(),
                            this.intervalMode,
                            device.isAirplane(),
                            device.getAirplaneState(),
                            device.getAirplaneEndTime(),
                            device.isSleepmode(),
                            device.getSleepmodeEndTime(),
                            device.isDummyLocations(),
                            device.getLocus()
                    ));
            this.getViewModel().setEntries(updated);
            // Captions are highlighted only after the server confirms, so a failed change leaves
            // the old highlight in place.
            this.updateIntervalCaptions(this.intervalMode);
         } else if(result instanceof Result.Failure) {
            BaseFragment.handleError$default(this, ((Result.Failure)result).getError(),
                    it -> {
                       this.showIntervalChangeError();
                       return Unit.INSTANCE;
                    },
                    it -> {
                       this.showIntervalChangeError();
                       return Unit.INSTANCE;
                    },
                    null, 8, null);
         }
      });
      DisposableKt.addTo(subscription, this.getDisposables());
      // The initial Wi-Fi state from the server. wifiEnabled is assigned before setChecked so that
      // the switch listener sees equal values and sends no update back.
      subscription = this.getViewModel().getWifiModeResult().subscribe(result -> {
         if(result instanceof Result.Success) {
            Result.Success data = (Result.Success)result;
            this.wifiEnabled = (Boolean)data.getData();
            this.binding.wifiModeSwitch.setChecked((Boolean)data.getData());
         } else if(result instanceof Result.Failure) {
            Result.Failure failure = (Result.Failure)result;
            Logger.logError(failure.getError());
            BaseFragment.handleError$default(this, failure.getError(),
                    it -> {
                       this.handleGpsError(it);
                       return Unit.INSTANCE;
                    },
                    it -> {
                       this.handleGpsError(it);
                       return Unit.INSTANCE;
                    },
                    null, 8, null);
         }
      });
      DisposableKt.addTo(subscription, this.getDisposables());
      // Result of the user toggling Wi-Fi: on success the new switch state becomes the confirmed
      // one.
      subscription = this.getViewModel().getWifiSetResult().subscribe(result -> {
         if(result instanceof Result.Success) {
            this.wifiEnabled = this.binding.wifiModeSwitch.isChecked();
         } else if(result instanceof Result.Failure) {
            Result.Failure failure = (Result.Failure)result;
            Logger.logError(failure.getError());
            // Setting the switch back to the last confirmed state matches wifiEnabled, so the
            // listener makes no second request.
            this.binding.wifiModeSwitch.setChecked(this.wifiEnabled);
            BaseFragment.handleError$default(this, failure.getError(),
                    it -> {
                       this.showWifiModeError();
                       return Unit.INSTANCE;
                    },
                    it -> {
                       this.showWifiModeError();
                       return Unit.INSTANCE;
                    },
                    null, 8, null);
         }
      });
      DisposableKt.addTo(subscription, this.getDisposables());
      // Success needs no handling here; only failures show an error dialog.
      subscription = this.getViewModel().getSleepModeResult().subscribe(result -> {
         if(result instanceof Result.Failure) {
            BaseFragment.handleError$default(this, ((Result.Failure)result).getError(),
                    it -> {
                       this.showSleepModeError(it);
                       return Unit.INSTANCE;
                    },
                    it -> {
                       this.showSleepModeError(it);
                       return Unit.INSTANCE;
                    },
                    null, 8, null);
         }
      });
      DisposableKt.addTo(subscription, this.getDisposables());
      // Shows the overlay while any view model request is running.
      subscription = this.getViewModel().isLoading().subscribe(flag -> this.setOverlayVisible(flag));
      DisposableKt.addTo(subscription, this.getDisposables());
   }

   // Seek bar positions 0, 1 and 2 stand for 600, 300 and 180 seconds
   private final void onIntervalChanged(int progress) {
      int seconds;
      switch(progress) {
         case 0:
            seconds = 600;
            break;
         case 1:
            seconds = 300;
            break;
         default:
            seconds = 180;
      }

      if(this.interval == progress) {
         return;
      }
      this.interval = progress;
      // Both fields are updated before the request, and showIntervalChangeError sets them back if
      // it fails.
      this.intervalMode = seconds;
      this.getViewModel().updateInterval(this.deviceId, seconds);
   }

   // Maps an interval in seconds to its seek bar position
   private final int indexToInterval(int seconds) {
      return seconds == 600?0:(seconds == 300?1:2);
   }

   /**
    * All three captions are reset to the caption color, then only the one that matches the
    * interval gets the base color. Values other than 300 and 600 highlight the 180 caption.
    * Nothing changes while the fragment has no context.
    */
   private final void updateIntervalCaptions(int interval) {
      Context context = this.getContext();
      if(context != null) {
         TextView caption600 = this.binding.intervalCaption600;
         TextView caption300 = this.binding.intervalCaption300;
         TextView caption180 = this.binding.intervalCaption180;
         caption600.setTextColor(ContextCompat.getColor(context, R.color.colorTextCaptionColor));
         caption300.setTextColor(ContextCompat.getColor(context, R.color.colorTextCaptionColor));
         caption180.setTextColor(ContextCompat.getColor(context, R.color.colorTextCaptionColor));
         if(interval != 300) {
            if(interval != 600) {
               caption180.setTextColor(ContextCompat.getColor(context, R.color.colorTextBaseColor));
            } else {
               caption600.setTextColor(ContextCompat.getColor(context, R.color.colorTextBaseColor));
            }
         } else {
            caption300.setTextColor(ContextCompat.getColor(context, R.color.colorTextBaseColor));
         }
      }

   }

   private final void bindSwitchListener() {
      // Fires for user taps and programmatic setChecked calls alike; the wifiEnabled comparison
      // filters out the programmatic ones.
      this.binding.wifiModeSwitch.setOnCheckedChangeListener((button, isChecked) -> {
         if(isChecked == this.wifiEnabled) {
            return;
         }
         this.getViewModel().updateWifiMode(this.deviceId, isChecked);
      });
   }

   /**
    * The dialog cannot be dismissed by tapping outside it; only the positive button sends the
    * sleep mode request, for the device id carried in the pair emitted by the view model.
    */
   private final void showSleepModeConfirm(final long deviceId, final GpsSleepMode sleepMode) {
      String message = this.getString(R.string.dialog_message_gps_config_set_sleep_mode_confirm);
      AlertDialog.Builder builder = (new AlertDialog.Builder(this.getContext())).setMessage(message);
      AlertDialog.Builder withPositive = builder.setPositiveButton(R.string.setting,
              (dialog, which) -> this.getViewModel().updateSleepMode(deviceId, sleepMode));
      withPositive.setNegativeButton(R.string.cancel, null).setCancelable(false).show();
   }

   /**
    * After the dialog, the seek bar is moved back to the interval stored in the first entry. A
    * programmatic setProgress does not call onStopTrackingTouch, so no new request follows.
    */
   private final void showIntervalChangeError() {
      String title = this.getString(R.string.error_title_gps_interval_change);
      String message = this.getString(R.string.error_message_gps_interval_change);
      BaseFragment.showOkDialog$default(this, title, message, null, 4, null);
      List<GPSDevice> entries = this.getViewModel().getEntries();
      if(entries == null) {
         return;
      }
      if(entries.size() == 0) {
         return;
      }
      GPSDevice device = entries.get(0);
      SeekBar bar = this.binding.seekBar;
      bar.setProgress(this.indexToInterval(device.getDistance()));
      this.interval = bar.getProgress();
      this.intervalMode = device.getDistance();
   }

   private final void showSleepModeError(Throwable exception) {
      Logger.logError(exception);
      String title = this.getString(R.string.error_title_gps_config_set_sleep_mode);
      String message = this.getString(R.string.error_message_gps_config_set_sleep_mode);
      BaseFragment.showOkDialog$default(this, title, message, null, 4, null);
   }

   /**
    * The dialog has an empty title, and confirming it returns to the main activity.
    */
   private final void showNoGpsDeviceError() {
      String message = this.getString(R.string.error_message_no_gps_device_error);
      this.showOkDialog("", message, (dialog, which) ->
              ScreenNavigator.openMainActivityDefault(this.getNavigationController(), null, null, 3, null));
   }

   /**
    * Leaves for the main activity and shows the offline toast; the exception itself is not read.
    */
   private final void handleGpsError(Throwable exception) {
      ScreenNavigator.openMainActivityDefault(this.getNavigationController(), null, null, 3, null);
      this.showOfflineToast();
   }

   private final void showWifiModeError() {
      String title = this.getString(R.string.error_title_gps_wifi_mode_change);
      String message = this.getString(R.string.error_message_gps_wifi_mode_change);
      BaseFragment.showOkDialog$default(this, title, message, null, 4, null);
   }

   public final ViewModelProvider.Factory getViewModelFactory() {
      return this.viewModelFactory;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The binding must exist before the listener and subscriptions touch its views.
      this.binding = GpsConfigBinding.inflate(inflater, container, false);
      this.bindSwitchListener();
      // Subscribing comes before the load requests so that their results reach the handlers above.
      this.observeViewModel();
      this.getViewModel().updateTrackInterval(this.deviceId);
      this.getViewModel().loadEntries(this.deviceId);
      this.getViewModel().confirmSleepMode(this.deviceId);
      return this.binding.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clears the view model's state when the view goes away, and clearViews empties viewCache.
      this.getViewModel().clear();
      this.clearViews();
   }

   @Override
   public void configureActionBar(ActionBar actionBar) {
      super.configureActionBar(actionBar);
      actionBar.show();
      actionBar.setTitle(R.string.title_gps_config);
   }

   @Override
   public void clearViews() {
      this.viewCache.clear();
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * The only place that sets deviceId, which every request in onCreateView uses.
       */
      public final GpsConfigFragment newInstance(long deviceId) {
         GpsConfigFragment fragment = new GpsConfigFragment();
         fragment.deviceId = deviceId;
         return fragment;
      }
   }
}
