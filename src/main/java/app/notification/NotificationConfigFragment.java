/*
 * Shows a list of notification setting rows for one device and turns a row tap into navigation. A
 * tap goes from the ListView listener to onNotificationRowClick, which maps the list position to a
 * view-model call carrying targetId; the view model emits a (row, id) pair, and the subscription
 * made in onCreateView hands it to openRowScreen, which picks the screen. targetId is set through
 * Companion.newInstance, and viewModelFactory must be assigned before the view model is first
 * read, because getViewModelFactory throws while it is unset.
 */
package app.notification;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.databinding.FragmentNotificationConfigBinding;
import app.ui.BaseFragment;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.Pair;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NotificationConfigFragment extends BaseFragment {
   /**
    * Holds newInstance, the factory method that builds the fragment with its device id already
    * stored.
    */
   public static final NotificationConfigFragment.Companion companion = new NotificationConfigFragment.Companion(null);
   // Created on first access through the injected factory
   private final Lazy viewModel = LazyKt.lazy(() -> {
      // Scoping the provider to this fragment means repeated reads return the same view model
      // while the fragment lives.
      ViewModel model = ViewModelProviders.of(this, this.getViewModelFactory()).get(NotificationConfigViewModel.class);
      Intrinsics.checkNotNullExpressionValue(model, "of(this, viewModelFactor\u2026figViewModel::class.java)");
      return (NotificationConfigViewModel) model;
   });
   /**
    * Public so that NotificationConfigFragmentBinder can assign it; it stays null until injection
    * runs.
    */
   public ViewModelProvider.Factory viewModelFactory;
   private FragmentNotificationConfigBinding binding;
   /**
    * The device id that every row click passes on; it stays 0 if the fragment is built without
    * newInstance.
    */
   private long targetId;
   /**
    * Nothing in this class fills the map; it is only emptied in clearViews.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   /**
    * Static setter that lets Companion.newInstance write the private targetId.
    */
   public static final void setTargetId(NotificationConfigFragment fragment, long targetId) {
      fragment.targetId = targetId;
   }

   private final NotificationConfigViewModel getViewModel() {
      return (NotificationConfigViewModel) this.viewModel.getValue();
   }

   public final ViewModelProvider.Factory getViewModelFactory() {
      ViewModelProvider.Factory factory = this.viewModelFactory;
      if (factory != null) {
         return factory;
      } else {
         // This throws, so the null return after it is never reached; call this only after
         // injection has set the factory.
         Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
         return null;
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToRoot is false because the fragment returns the root and the framework attaches it
      // to the container.
      FragmentNotificationConfigBinding inflated = FragmentNotificationConfigBinding.inflate(inflater, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
      this.binding = inflated;
      // Must come after the binding is stored, since setupListView reads this.binding for the
      // ListView.
      this.setupListView();
      // Each emitted pair opens a screen; the subscription is added to the base fragment's
      // disposables, and a new one is added on every view creation.
      DisposableKt.addTo(this.getViewModel().getRowClicks().subscribe(this::openRowScreen), this.getDisposables());
      ViewDataBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      return binding.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Empties viewCache once the view is gone, so no cached view outlives it.
      this.clearViews();
   }

   @Override
   public void clearViews() {
      this.viewCache.clear();
   }

   /**
    * Wires the adapter and tap listener; with no attached context it does nothing, leaving the
    * list without adapter or listener.
    */
   private final void setupListView() {
      Context context = this.getContext();
      if (context != null) {
         NotificationConfigAdapter adapter = new NotificationConfigAdapter(context);
         FragmentNotificationConfigBinding binding = this.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
         }

         ListView listView = binding.viewNotificationListview;
         Intrinsics.checkNotNullExpressionValue(listView, "binding.viewNotificationListview");
         listView.setAdapter(adapter);
         // The tapped list position is what later selects the row, so the adapter's row order must
         // match NotificationRow values.
         listView.setOnItemClickListener((parent, view, position, id) -> onNotificationRowClick(this, parent, view, position, id));
      }

   }

   /**
    * Chooses the screen by row: AREA_CONFIG opens the detail screen, FAST_MOTION the report
    * screen, and any other row, BATTERY_CONFIG included, the monitor screen. Example:
    * (FAST_MOTION, 42) calls showReportFragment(42).
    */
   private final void openRowScreen(Pair<NotificationRow, Long> click) {
      long gpsId = click.getSecond();
      switch (click.getFirst()) {
         case AREA_CONFIG:
            this.getNavigationController().showDetailFragment(gpsId);
            break;
         case FAST_MOTION:
            this.getNavigationController().showReportFragment(gpsId);
            break;
         default:
            this.getNavigationController().showMonitorFragment(gpsId);
      }
   }

   /**
    * Compares the position with each row's rowValue; example: position 1 equals FAST_MOTION's
    * value, so onFastMotionClicked(targetId) runs, while position 3 or more matches no branch and
    * the tap is ignored.
    */
   private static final void onNotificationRowClick(NotificationConfigFragment fragment, AdapterView parent, View view, int position, long id) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      if (position == NotificationRow.AREA_CONFIG.getRowValue()) {
         fragment.getViewModel().onAreaConfigClicked(fragment.targetId);
      } else if (position == NotificationRow.FAST_MOTION.getRowValue()) {
         fragment.getViewModel().onFastMotionClicked(fragment.targetId);
      } else if (position == NotificationRow.BATTERY_CONFIG.getRowValue()) {
         fragment.getViewModel().onBatteryConfigClicked(fragment.targetId);
      }

   }

   @Override
   public void configureActionBar(ActionBar actionBar) {
      Intrinsics.checkNotNullParameter(actionBar, "actionBar");
      super.configureActionBar(actionBar);
      actionBar.show();
      // Sets the title from a string resource each time the base class hands this fragment the
      // action bar.
      actionBar.setTitle(com.aldatix.gpsandroid.production.R.string.title_notification_config);
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Creates the fragment and stores the device id before it is shown, so row clicks carry that
       * id.
       */
      public final NotificationConfigFragment newInstance(long targetId) {
         NotificationConfigFragment fragment = new NotificationConfigFragment();
         NotificationConfigFragment.setTargetId(fragment, targetId);
         return fragment;
      }

      /**
       * Kotlin-style synthetic constructor; the marker is unused and null is passed at the
       * companion's creation.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
