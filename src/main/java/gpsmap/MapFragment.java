/*
 * Hosts a Google Map showing GPS devices, their report tracks and user areas, and connects map
 * gestures, a time seek bar and the navigation drawer to a MapViewModel. onCreateView inflates the
 * binding, seeds the device-filter subject, binds it and the camera-position subject to the view
 * model, starts the map asynchronously and subscribes to view-model streams whose emissions redraw
 * the map through GpsTrackMapper or show dialogs. The mapController and seekView fields are shared
 * by the handlers and stay null until the map is ready or the seek view is found, so handlers
 * check them before acting. onResume verifies the share token, fetches tips and starts a one-shot
 * refresh timer that onPause disposes, and onStop stores the camera position in the view model.
 */
package gpsmap;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.api.GpsApiException;

import color.GpsTrackMapper;
import color.GpsWayToFittingBound;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.aldatix.gpsandroid.production.R;

import app.databinding.MapFragmentBinding;

import app.gpsmap.MapViewModel;
import app.gpsmap.MarkerEditFragment;

import app.gps.Area;
import app.gps.GPSDevice;
import app.gps.GPSLoci;
import app.gps.ReportPeriod;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.log.Logger;

import aldatix.gpsandroid.presesntation.main.MainActivity;
import aldatix.gpsandroid.presesntation.main.gpsselect.GPSSelectFragment;
import aldatix.gpsandroid.presesntation.menu.menu.MenuFragment;
import aldatix.gpsandroid.presesntation.view.SeekView;

import app.ui.BaseFragment;
import app.ui.GpsFilter;
import app.ui.MenuItem2;
import app.ui.Result;

/**
 * FACTORY.create is the only place shown that sets deviceFilterListener, initialGpsId and
 * initialType. notifyDeviceFilter throws on the first filter emission if the listener was never
 * set. Every stream subscription made here is added to the base class's disposables container.
 */
public final class MapFragment extends BaseFragment {

    /**
     * Implemented by the host to receive a readable label for the current device filter.
     * notifyDeviceFilter calls it on each emission of the view model's device-filter stream,
     * passing the label produced by GpsFilter.getLabel for the fragment's context.
     */
    public interface DeviceFilterListener {

        // The device (filter) has been changed.
        public void onDeviceFilterChanged(String title);
    }

    /**
     * Assigned in onCreateView before any setup runs. setupSeekView, setupClicks,
     * setLoadingIndicator and updateSeekButtonIcon all read it, so none of them may run before
     * inflation.
     */
    private MapFragmentBinding binding;

    /**
     * Must be injected from outside before the view model is first needed. The first access is the
     * getDeviceFilter call in onCreateView, and getViewModelFactory throws if the field is still
     * null then.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Emptied by clearViews, which onDestroyView calls.
     */
    public Map<Integer, View> viewCache;

    // The event subscription for the device filter list.
    private BehaviorSubject<GpsFilter> deviceFilterSubject;

    // The Google Maps fragment to show the device data.
    private SupportMapFragment mapFragment;

    // The controller of the drawing onto the Google Map.
    private GpsTrackMapper mapController;

    // The controller for adjusting the device reports to show on the map view.
    private SeekView seekView;

    // The argument gps ID to determine the initial device filter.
    private Long initialGpsId;

    // The argument type to determine the initial view.
    private String initialType;

    // The interface to fire an event on the device filter change.
    private DeviceFilterListener deviceFilterListener;

    // The event subscription for the timer to refresh the GPS device list.
    private Disposable timerDisposable;

    // The event subscription to fire the current camera position.
    private final PublishSubject<CameraPosition> cameraPositionSubject;

    /**
     * Single shared factory instance. Because the Factory constructor is private, create can only
     * be reached through this field.
     */
    public static final Factory FACTORY = new Factory();

    /**
     * Passed to requestPermissions in setupMap and compared in onRequestPermissionsResult, so
     * results for any other request code are ignored there.
     */
    private final int locationPermissionRequestCode = 1;

    /**
     * The view model is resolved once, on the first getValue, and scoped to this fragment through
     * the injected factory. Later calls return the same instance, so streams bound in onCreateView
     * and handlers that run later all talk to one view model.
     */
    private final Lazy<MapViewModel> viewModelLazy = LazyKt.lazy(
            new Function0<MapViewModel>() {
                @Override
                public MapViewModel invoke() {
                    return ViewModelProviders.of(MapFragment.this, getViewModelFactory())
                            .get(MapViewModel.class);
                }
            }
    );

    /**
     * Every view-model access in this class goes through this method, so none of it works before
     * viewModelFactory is injected.
     */
    private MapViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    // The listener for the menu selection.
    private final MenuFragment.ItemSelectListener menuListener = new MenuFragment.ItemSelectListener() {

        @Override
        public void onMenuSelected(@NonNull MenuItem2 menu) {
            Intrinsics.checkNotNullParameter(menu, "menu");
            Logger.log("The menu was selected. menu: " + menu);
            // Each menu type maps to one navigation call. Types without a case fall out of the
            // switch and do nothing. Three of the entries open fixed external pages through
            // openUrl instead of an in-app screen.
            switch (menu.getMenuType()) {
                case USER_PROFILE_EDIT:
                    getNavigationController().openUserProfileEdit();
                    break;
                case GPS_REG:
                    getNavigationController().openGpsRegMenu();
                    break;
                case NEWS_LIST:
                    getNavigationController().openNewsList();
                    break;
                case AREA_EDIT:
                    getNavigationController().openAreaEdit();
                    break;
                case USER_AGREEMENT:
                    getNavigationController()
                            .openUrl("https://www.company.example/permission/144/");
                    break;
                case FEEDBACK:
                    getNavigationController()
                            .openUrl("https://rd.link.example/85519");
                    break;
                case HELP:
                    getNavigationController()
                            .openUrl("https://www.company.example/r/p/gps/help");
                    break;
                case LICENSE:
                    getNavigationController().openLicenses();
                    break;
            }
        }
    };

    // The listener for the device filter selection.
    private final GPSSelectFragment.FilterSelectListener gpsSelectListener = new GPSSelectFragment.FilterSelectListener() {

        @Override
        public void onFilterSelected(@NonNull GpsFilter filter) {
            Intrinsics.checkNotNullParameter(filter, "filter");
            Logger.log("A device filter has been selected. Desired filter: " + filter);
            // A drawer selection reaches the view model only by being pushed into
            // deviceFilterSubject, which bindStreams handed over in onCreateView. No redraw
            // happens here.
            deviceFilterSubject.onNext(filter);
        }
    };

    private final GoogleMap.OnMarkerClickListener markerClickListener =
            new GoogleMap.OnMarkerClickListener() {

                // The marker's tag decides the action. A GPSDevice tag opens that device's
                // settings. A GPSLoci tag moves the seek view to that report's time. Returning
                // true for either tag consumes the click. Any other marker, such as the temporary
                // long-press marker, returns false, so the map applies its default marker-click
                // behaviour.
                @Override public boolean onMarkerClick(Marker marker) {
                    MapFragment fragment = MapFragment.this;
                    boolean selected = false;

                    GPSDevice device = null;
                    Object tag = marker != null ? marker.getTag() : null;
                    if (tag instanceof GPSDevice) {
                        device = (GPSDevice) tag;
                    }

                    if (device != null) {
                        Logger.log("The GPS device has been selected. " + device.getGpsId());
                        fragment.getNavigationController().showSettingsFragment(device.getGpsId());
                        selected = true;
                    } else {
                        GPSLoci loci = null;
                        Object lociTag = marker != null ? marker.getTag() : null;
                        if (lociTag instanceof GPSLoci) {
                            loci = (GPSLoci) lociTag;
                        }
                        if (loci != null) {
                            // With no seek view in the layout, the date is not moved, but the
                            // click still counts as handled.
                            if (fragment.seekView != null) {
                                fragment.seekView.setCurrentDate(loci.getTime());
                            }
                            selected = true;
                        }
                    }

                    return selected;
                }
            };

    // Add a new marker with the location.
    // This is opened when the map long clicked.
    private final GoogleMap.OnMapLongClickListener mapLongClickListener =
            new GoogleMap.OnMapLongClickListener() {

                @Override
                public void onMapLongClick(@Nullable final LatLng coordinate) {
                    // The handler does nothing until the map is ready: mapController is set only
                    // in the getMapAsync callback, and its map may still be null.
                    if (coordinate == null) {
                        return;
                    }
                    final MapFragment fragment = MapFragment.this;
                    if (fragment.mapController == null) {
                        return;
                    }
                    GoogleMap map = fragment.mapController.getMap();
                    if (map == null) {
                        return;
                    }
                    // Add a new marker on the Google Map.
                    // The marker will be deleted after the menu is selected.(= onActionSelected() )
                    // ----------------
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(coordinate);
                    // This temporary marker shows where the user pressed. Every branch of
                    // onActionSelected removes it except Add area, which passes it to the marker
                    // editor; areaMarkerListener then removes it on either callback.
                    final Marker marker = map.addMarker(markerOptions);

                    // Find the quick area registered at the location, if any.
                    // ----------------
                    final Area area =
                            fragment.getViewModel().findAreaAtLocation(coordinate);


                    // Prepare the actions for "Add quick area", "Add area", "Cancel".
                    // "Delete quick area" is shown instead of "Add quick area"
                    // if the location is already registered for a quick area.
                    // ----------------
                    final Integer[] actions = area != null ?
                            new Integer[] {
                                    R.string.delete_quick_area,
                                    R.string.add_area,
                                    R.string.cancel } :
                            new Integer[] {
                                    R.string.add_quick_area,
                                    R.string.add_area,
                                    R.string.cancel };

                    // The dialog reports the index of the pressed button, and the same actions
                    // array is passed on so that index maps back to a string resource. For
                    // example, with no area at the point, index 0 is add_quick_area and index 2 is
                    // cancel.
                    fragment.getNavigationController().showButtonDialog(
                            actions,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    onActionSelected(
                                            actions,
                                            fragment,
                                            coordinate,
                                            marker,
                                            area,
                                            dialog,
                                            which
                                    );
                                }
                            }
                    );
                }
            };

    /**
     * Turns the dialog's button index into the chosen string resource and acts on it. Example: an
     * area was found and which is 0, so delete_quick_area runs deleteArea(area) and removes the
     * marker. Any resource without its own case, such as cancel, only removes the marker. The area
     * argument is null whenever the long press hit no quick area, which is why the delete branch
     * checks it.
     */
    private static void onActionSelected(
            Integer[] actions,
            MapFragment fragment,
            LatLng coordinate,
            Marker marker,
            Area area,
            DialogInterface dialog,
            int which
    ) {
        Intrinsics.checkNotNullParameter(actions, "$actions");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(coordinate, "$coordinate");

        switch (actions[which]) {
            case R.string.add_quick_area:
                // Add quick area
                fragment.getViewModel().addQuickArea(
                        coordinate.latitude,
                        coordinate.longitude
                );
                marker.remove();
                break;

            case R.string.delete_quick_area:
                // Delete quick area
                if (area != null) {
                    fragment.getViewModel().deleteArea(area);
                }
                marker.remove();
                break;

            // The marker is left on the map here. areaMarkerListener removes it when the editor
            // reports a touch or a save.
            case R.string.add_area:
                // Add area
                fragment.getNavigationController().showMarkerFragment(
                        marker,
                        fragment.areaMarkerListener
                );
                break;

            default:
                marker.remove();
                break;
        }
    }

    // Rescale the labels and publish the new camera position.
    private final GoogleMap.OnCameraIdleListener cameraIdleListener =
            new GoogleMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {
                    // Only this idle callback publishes the camera position. As a result, the view
                    // model receives one position per finished move, not one per animation frame.
                    updateCameraPosition(MapFragment.this);
                }
            };

    // Rescale the labels while the camera moves.
    private final GoogleMap.OnCameraMoveListener cameraMoveListener =
            new GoogleMap.OnCameraMoveListener() {
                @Override
                public void onCameraMove() {
                    // Runs repeatedly during a move and only rescales labels. No position is
                    // published here.
                    moveCameraToCurrentPosition(MapFragment.this);
                }
            };

    // Rescale the labels when the camera starts moving.
    private final GoogleMap.OnCameraMoveStartedListener cameraMoveStartedListener =
            new GoogleMap.OnCameraMoveStartedListener() {
                @Override
                public void onCameraMoveStarted(final int reason) {
                    // The reason code is passed along, but moveCameraOnReason does not read it, so
                    // gesture and programmatic moves rescale the labels in the same way.
                    moveCameraOnReason(MapFragment.this, reason);
                }
            };

    // Rescale the labels to the current zoom and publish the camera position.
    private static void updateCameraPosition(MapFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Tolerates a map that is not ready yet: with no mapController or no map, labels are not
        // scaled and no position is published.
        GoogleMap currentMap = fragment.mapController != null ?
                fragment.mapController.getMap() :
                null;
        CameraPosition position = currentMap != null ?
                currentMap.getCameraPosition() :
                null;
        // Update labels.
        if (fragment.mapController != null && position != null) {
            fragment.mapController.scaleLabels(position.zoom);
        }
        if (fragment.mapController != null) {
            GoogleMap map = fragment.mapController.getMap();
            if (map != null) {
                // Only subscribers present at this moment receive the position, because a
                // PublishSubject does not replay values. The view model subscribes in onCreateView
                // through bindStreams, so positions from before that call are lost.
                fragment.cameraPositionSubject.onNext(
                        map.getCameraPosition()
                );
            }
        }
    }

    // Rescale the labels to the current zoom.
    private static void moveCameraToCurrentPosition(MapFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        GoogleMap currentMap = fragment.mapController != null ?
                fragment.mapController.getMap() :
                null;
        CameraPosition position = currentMap != null ?
                currentMap.getCameraPosition() :
                null;
        // A null position means the map is not ready, so the labels are left untouched.
        if (position == null) {
            return;
        }
        // Update labels.
        if (fragment.mapController != null) {
            fragment.mapController.scaleLabels(position.zoom);
        }
    }

    // Rescale the labels to the current zoom.
    private static void moveCameraOnReason(MapFragment fragment, int reason) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        GoogleMap currentMap = fragment.mapController != null ?
                fragment.mapController.getMap() :
                null;
        CameraPosition position = currentMap != null ?
                currentMap.getCameraPosition() :
                null;
        // Same guard and scaling as moveCameraToCurrentPosition; the reason argument plays no part
        // in the result.
        if (position == null) {
            return;
        }
        // Update labels.
        if (fragment.mapController != null) {
            fragment.mapController.scaleLabels(position.zoom);
        }
    }

    // Add the area.
    // This listener is called after the marker has been edited.
    private final MarkerEditFragment.Callback areaMarkerListener = new MarkerEditFragment.Callback() {

        @Override
        public void onEditTouched(@NonNull Marker marker) {
            // Only the temporary marker is removed; no area is saved on this path.
            Intrinsics.checkNotNullParameter(marker, "marker");
            // Delete marker
            marker.remove();
        }

        @Override
        public void onSaveRequested(@NonNull Marker marker, @NonNull String areaName) {
            Intrinsics.checkNotNullParameter(marker, "marker");
            Intrinsics.checkNotNullParameter(areaName, "areaName");
            // Delete marker
            marker.remove();
            // The area is saved under the name from the editor at the marker's coordinates, after
            // the placeholder marker has been removed from the map.
            getViewModel().addArea(
                    areaName,
                    marker.getPosition().latitude,
                    marker.getPosition().longitude
            );
        }
    };

    /**
     * The filter subject starts with GpsFilter.All so it always holds a value. onCreateView
     * replaces that value with the view model's stored filter. The camera subject starts empty, so
     * nothing is published before the first camera idle.
     */
    public MapFragment() {
        viewCache = new LinkedHashMap<>();
        deviceFilterSubject = BehaviorSubject.createDefault((GpsFilter) GpsFilter.All.INSTANCE);
        PublishSubject<CameraPosition> subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "create<CameraPosition>()");
        cameraPositionSubject = subject;
    }

    /**
     * handleAddAreaResult sends both its general-error and API-error paths here, so the user sees
     * the same dialog whatever the cause. The throwable itself is neither shown nor logged.
     */
    private void showAddAreaError(Throwable error) {
        Logger.log("Add api error");
        String title = getString(R.string.error_title_gps_map_add_area_error);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.error\u2026e_gps_map_add_area_error)");
        String message = getString(R.string.error_message_gps_map_add_area_error);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error\u2026e_gps_map_add_area_error)");
        showOkDialog(title, message, null);
    }

    /**
     * Like showAddAreaError, this one dialog covers every kind of delete failure and ignores the
     * throwable's contents.
     */
    private void showDeleteAreaError(Throwable error) {
        Logger.log("Delete api error");
        String title = getString(R.string.error_title_gps_map_delete_area_error);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.error\u2026ps_map_delete_area_error)");
        String message = getString(R.string.error_message_gps_map_delete_area_error);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error\u2026ps_map_delete_area_error)");
        showOkDialog(title, message, null);
    }

    // Respond the error when the (GPS device list) fetch fails.
    private void handleOfflineError(Throwable error) {
        // If devices are already cached, the map still has data to show, so a toast is enough.
        // With no cache the map would be empty, so a dialog is shown instead.
        if (getViewModel().hasGpsDevices()) {
            Logger.log("Offline error. With cache");
            showOfflineToast();
        } else {
            Logger.log("Offline error. No cache");
            showOfflineDialog(null);
        }
    }

    // Show unknown error.
    private void showUnknownError(Throwable error) {
        // The dialog is shown with an empty title and the generic unknown-error message.
        Logger.log("Unknown error");
        String message = getString(R.string.error_message_unknown_error);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_message_unknown_error)");
        showOkDialog("", message, null);
    }

    /**
     * The GpsApiException code picks the dialog. INFO_ALREADY_EXISTS and INFO_INVALID_TOKEN each
     * get their own title and message. Any other code, and any throwable that is not a
     * GpsApiException, gets the common title and message. The third string in each branch is used
     * only as the label of the message null check.
     */
    private void showVerifyError(Throwable error) {
        String title;
        String message;
        String locale;
        if (error instanceof GpsApiException && Intrinsics.areEqual(((GpsApiException) error).getCode(), "INFO_ALREADY_EXISTS"))
        {
            Logger.log("Verify api already exists error");
            title = getString(R.string.error_title_verify_gps_share_already_exists_error);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.error\u2026are_already_exists_error)");
            message = getString(R.string.error_message_verify_gps_share_already_exists_error);
            locale = "getString(R.string.error\u2026are_already_exists_error)";
        }
        else if (error instanceof GpsApiException && Intrinsics.areEqual(((GpsApiException) error).getCode(), "INFO_INVALID_TOKEN"))
        {
            Logger.log("Verify api invalid token error");
            title = getString(R.string.error_title_verify_gps_share_invalid_token_error);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.error\u2026hare_invalid_token_error)");
            message = getString(R.string.error_message_verify_gps_share_invalid_token_error);
            locale = "getString(R.string.error\u2026hare_invalid_token_error)";
        } else {
            Logger.log("other error");
            title = getString(R.string.error_title_verify_gps_share_common_error);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.error\u2026y_gps_share_common_error)");
            message = getString(R.string.error_message_verify_gps_share_common_error);
            locale = "getString(R.string.error\u2026y_gps_share_common_error)";
        }
        Intrinsics.checkNotNullExpressionValue(message, locale);
        showOkDialog(title, message, null);
    }

    // Setup the Google Maps in the background.
    private void setupMap() {
        // Returns early without a context. The SupportMapFragment is created only once per
        // fragment instance, but the replace transaction runs on every call, putting it into the
        // mapBase container of the current view.
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            if (mapFragment != null) {
                // All map configuration waits for this callback. Until it runs, mapController
                // stays null and every handler that checks it returns without acting.
                mapFragment.getMapAsync(
                        new OnMapReadyCallback() {

                            @Override
                            public void onMapReady(final GoogleMap map) {
                                MapFragment fragment = MapFragment.this;
                                // The controller is created before any listener is registered, so
                                // listener callbacks always find mapController set.
                                fragment.mapController = new GpsTrackMapper(
                                        context,
                                        map
                                );
                                // setup camera position
                                LatLng tokyo = new LatLng(35.685175, 139.7528);
                                // A fixed starting view at zoom level 10 is applied before any
                                // device data is requested.
                                float zoom = 10.0f;
                                map.moveCamera(
                                        CameraUpdateFactory.newLatLngZoom(tokyo, zoom)
                                );
                                map.setIndoorEnabled(false);

                                // setup map ui components
                                UiSettings uiSettings = map.getUiSettings();
                                uiSettings.setMapToolbarEnabled(false);
                                uiSettings.setCompassEnabled(true);

                                // setup permissions
                                int permission = ContextCompat.checkSelfPermission(
                                        requireContext(),
                                        Manifest.permission.ACCESS_FINE_LOCATION
                                );
                                // My-location is enabled only when fine location is already
                                // granted. Otherwise the permission is requested, and
                                // onRequestPermissionsResult enables it once the permission is
                                // present.
                                if (permission == PackageManager.PERMISSION_GRANTED) {
                                    map.setMyLocationEnabled(true);
                                } else {
                                    requestPermissions(
                                            new String[] {
                                                    Manifest.permission.ACCESS_FINE_LOCATION
                                            },
                                            fragment.locationPermissionRequestCode
                                    );
                                }

                                // Listeners are registered here, not in onCreateView, because they
                                // need the GoogleMap instance that only exists inside this
                                // callback.
                                map.setOnMarkerClickListener(markerClickListener);
                                map.setOnMapLongClickListener(mapLongClickListener);
                                // Update map labels when scaling.

                                map.setOnCameraMoveStartedListener(cameraMoveStartedListener);
                                map.setOnCameraIdleListener(cameraIdleListener);
                                map.setOnCameraMoveListener(cameraMoveListener);

                                // Device data is requested only after the map and controller
                                // exist, using the default fitting bound and a null second
                                // argument.
                                fragment.getViewModel().refreshCacheAndFilter(
                                        GpsWayToFittingBound.GpsWayToFittingBoundDefault.INSTANCE,
                                        null
                                );
                            }
                        }
                );
            }
        }

        // mapFragment stays null only if newInstance returned null, in which case nothing is
        // attached.
        if (mapFragment != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.mapBase, mapFragment)
                    .commit();
        }
    }

    // Setup seekbar view.
    private void setupSeekView() {
        // The seek view is looked up from the binding root. If it is missing, seekView stays null
        // and the method returns before subscribing, which leaves every seek-dependent handler
        // inactive.
        SeekView seekView = binding.getRoot().findViewById(
                R.id.seekView
        );

        this.seekView = seekView;
        if (seekView == null) {
            return;
        }

        // The initial range ends at the current time and uses the 12-hour report period, with 60.0
        // as the third argument. updateSeekPeriod later changes the range when the seek-period
        // stream emits.
        seekView.setDateRange(
                new Date(),
                ReportPeriod.Period12H.getPeriod(),
                60.0
        );

        final MapFragment fragment = this;
        final SeekView finalSeekView = seekView;
        // Each date the seek view emits moves the device markers to their positions at that date,
        // measured against the seek view's minimum date. Dates emitted before the map is ready are
        // dropped because the controller is still null.
        Disposable disposable =
                seekView.getDate().subscribe(new Consumer<Date>() {

                    @Override public void accept(Date date) {
                        GpsTrackMapper controller = fragment.mapController;
                        if (controller != null) {
                            controller.updateMarkerPositions(
                                    date,
                                    finalSeekView.getMinimumDate()
                            );
                        }
                    }
                });

        Intrinsics.checkNotNullExpressionValue(disposable, "seekView.date\n          \u2026umDate)\n                }");

        // Tying the subscription to the base class's disposables releases it together with the
        // view-model subscriptions.
        DisposableKt.addTo(disposable, getDisposables());
    }

    // Show the dialog listing the newly added devices.
    private void showNewDevicesDialog(List<GPSDevice> devices) {
        // Builds the header, then one device name per line, then removes the final newline.
        // Example: a header H with devices A and B gives H, newline, A, newline, B. An empty list
        // gives just H, because the only newline removed is the one after the header.
        String title = getString(R.string.dialog_title_new_gps_device);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.dialog_title_new_gps_device)");
        StringBuilder stringBuilder = new StringBuilder(getString(R.string.dialog_message_new_gps_device_header));
        stringBuilder.append("\n");
        Iterator<GPSDevice> iterator = devices.iterator();
        while (iterator.hasNext()) {
            GPSDevice device = iterator.next();
            stringBuilder.append(device.getName());
            stringBuilder.append("\n");
        }
        stringBuilder.setLength(stringBuilder.length() - 1); // Strip the last newline
        String message = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(message, "message.toString()");
        showOkDialog(title, message, null);
    }

    // Show the jobs and tips message.
    // (The literal "\n" sequences in the message are shown as line breaks.)
    private void showTips(String tips) {
        // Splits on the two-character sequence backslash-n, not a real newline, then joins the
        // pieces with real newlines. A separator goes after every piece except the last. Input
        // without the sequence passes through unchanged, and an empty string produces an empty
        // message.
        StringBuilder stringBuilder = new StringBuilder();
        List<String> resultList =
                StringsKt.split(tips, new String[]{"\\n"}, false, 0);
        int i = 0;
        for (Object element : resultList) {
            int j = i + 1;
            // throwIndexOverflow is reached only if the counter wraps past Integer.MAX_VALUE into
            // negative values.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String line = (String) element;
            stringBuilder.append(line);
            if (i != CollectionsKt.getLastIndex(resultList)) {
                stringBuilder.append("\n");
            }
            i = j;
        }
        String message = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(message, "message.toString()");
        String title = "";
        showOkDialog(title, message, null);
    }

    // Start the timer to update the device info. It will be stopped when paused.
    private void startTimer() {
        Logger.log("Timer start");
        // Any earlier timer is disposed first, so repeated calls never leave two pending
        // refreshes.
        Disposable current = timerDisposable;
        if (current != null) {
            current.dispose();
        }

        final MapFragment fragment = this;
        // Single.timer emits once, after 180 seconds, on the main thread. The refresh below
        // therefore runs once per startTimer call, not repeatedly.
        Disposable disposable = Single.timer(
                180L,
                TimeUnit.SECONDS,
                AndroidSchedulers.mainThread()
        ).subscribe(new Consumer<Long>() {

            @Override public void accept(Long value) {
                SeekView seekView = fragment.seekView;
                if (seekView == null) {
                    return;
                }

                Logger.log("GPSDevice cache update timer fired");
                // Devices are refreshed only when the seek view sits at its maximum value, meaning
                // the user is viewing the latest reports. A user who has scrubbed back keeps the
                // current data. The refresh covers 86400 seconds, 24 hours back from now, with the
                // None fitting bound.
                boolean isCurrent =
                        seekView.getValue() == seekView.getMaximumValue();
                if (isCurrent) {
                    fragment.getViewModel().updateGpsDevices(
                            new Date(),
                            86400.0,
                            GpsWayToFittingBound.GpsWayToFittingBoundNone.INSTANCE
                    );
                }
                // Invalid areas and labels are pruned on every firing, even when the device
                // refresh above was skipped. This step still needs the map controller.
                GpsTrackMapper controller = fragment.mapController;
                if (controller != null) {
                    controller.removeInvalidAreas();
                }
                GpsTrackMapper controller2 = fragment.mapController;
                if (controller2 != null) {
                    controller2.removeInvalidLabels();
                }
            }
        });

        timerDisposable = disposable;
        if (disposable != null) {
            DisposableKt.addTo(disposable, getDisposables());
        }
    }

    private void setupClicks() {
        // Throws if the binding was never assigned, so this method must run after onCreateView has
        // inflated the layout.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        final MapFragment fragment = this;
        binding.seekPeriodSwitch.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the toggle request is made here. The icon and seek range are
                        // applied by updateSeekPeriod when the seek-period stream emits.
                        fragment.getViewModel().toggleSeekPeriod();
                    }
                }
        );
    }

    /**
     * Subscribes to the view model's API-result and event streams and hands each emission to a
     * static handler below. Every subscription is added to the base class's disposables. Calling
     * this method again would add a second set of subscriptions.
     */
    private void observeViewModel() {
        final MapFragment fragment = this;
        Disposable verifyApiResultDisposable =
                getViewModel().getVerifyApiResultProcessor().subscribe(new Consumer<Result<?>>() {

                    @Override public void accept(Result<?> result) {
                        handleVerifyResult(fragment, result);
                    }
                });

        Intrinsics.checkNotNullExpressionValue(verifyApiResultDisposable, "viewModel.verifyAPIResul\u2026 = null\n                }");
        DisposableKt.addTo(verifyApiResultDisposable, getDisposables());

        Disposable getApiResultDisposable =
                getViewModel().getGetApiResultProcessor().subscribe(new Consumer<Result<?>>() {

                    @Override public void accept(Result<?> result) {
                        handleFetchResult(fragment, result);
                    }
                });

        Intrinsics.checkNotNullExpressionValue(
                getApiResultDisposable,
                "viewModel.getAPIResult\n \u2026      }\n                }"
        );
        DisposableKt.addTo(getApiResultDisposable, getDisposables());

        Disposable addApiResultDisposable =
                getViewModel().getAddApiResultProcessor().subscribe(new Consumer<Result<?>>() {

                    @Override public void accept(Result<?> result) {
                        handleAddAreaResult(fragment, result);
                    }
                });

        Intrinsics.checkNotNullExpressionValue(
                addApiResultDisposable,
                "viewModel.addAPIResult\n \u2026      }\n                }"
        );
        DisposableKt.addTo(addApiResultDisposable, getDisposables());

        Disposable deleteApiResultDisposable =
                getViewModel().getDeleteApiResultProcessor().subscribe(new Consumer<Result<?>>() {

                    @Override public void accept(Result<?> result) {
                        handleDeleteAreaResult(fragment, result);
                    }
                });

        Intrinsics.checkNotNullExpressionValue(
                deleteApiResultDisposable,
                "viewModel.deleteAPIResul\u2026      }\n                }"
        );
        DisposableKt.addTo(deleteApiResultDisposable, getDisposables());

        Disposable d4 = getViewModel().getNoGpsDeviceProcessor().subscribe(new Consumer<Boolean>() {

            @Override public void accept(Boolean noDevice) {
                onNoGpsDevice(fragment, noDevice);
            }
        });

        Intrinsics.checkNotNullExpressionValue(d4, "viewModel.noGPSDevice\n  \u2026ivity()\n                }");
        DisposableKt.addTo(d4, getDisposables());

        Disposable d5 =
                getViewModel().getNewGpsDevicesProcessor().subscribe(new Consumer<List<GPSDevice>>() {

                    @Override public void accept(List<GPSDevice> devices) {
                        onNewGpsDevices(fragment, devices);
                    }
                });

        Intrinsics.checkNotNullExpressionValue(
                d5,
        "viewModel.newGPSDevices\n\u2026evices)\n                }"
        );
        DisposableKt.addTo(d5, getDisposables());

        Disposable d6 =
                getViewModel().getNeedToShowGettingLocationProcessor().subscribe(new Consumer<Boolean>() {

                    @Override public void accept(Boolean fetching) {
                        setLoadingIndicator(fragment, fetching);
                    }
                });

        Intrinsics.checkNotNullExpressionValue(
                d6,
        "viewModel.needToShowGett\u2026ew.GONE\n                }"
        );
        DisposableKt.addTo(d6, getDisposables());

        Disposable d7 =
                getViewModel().getEventToShowTipsMessageProcessor().subscribe(new Consumer<String>() {

                    @Override public void accept(String tips) {
                        onTipsEvent(fragment, tips);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(
                d7,
        "viewModel.eventToShowTip\u2026log(it)\n                }"
        );
        DisposableKt.addTo(d7, getDisposables());
    }

    /**
     * Filter labels need a context, so with no context none of these map-state streams are
     * subscribed. The subscriptions deliver: the filter label to the host, filtered devices and
     * areas to the map controller, the in-progress flag to the overlay, and the seek period to the
     * seek view.
     */
    private void observeMapState() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        final MapFragment fragment = this;
        Disposable disposable =
                getViewModel().getDeviceFilterProcessor().subscribe(new Consumer<GpsFilter>() {

                    @Override public void accept(GpsFilter filter) {
                        notifyDeviceFilter(fragment, context, filter);
                    }
                });

        Intrinsics.checkNotNullExpressionValue(
                disposable,
        "viewModel.deviceFilter\n \u2026ntext))\n                }"
        );
        DisposableKt.addTo(disposable, getDisposables());

        Disposable disposable2 =
                getViewModel().getFilteredGpsDevicesProcessor().subscribe(new Consumer<kotlin.Pair<List<GPSDevice>, GpsWayToFittingBound>>() {

                    @Override public void accept(kotlin.Pair<List<GPSDevice>, GpsWayToFittingBound> filteredDevices) {
                        updateFilteredDevices(fragment, filteredDevices);
                    }
                }
        );

        Intrinsics.checkNotNullExpressionValue(
        disposable2,
        "viewModel.filteredGPSDev\u2026gBound)\n                }"

        );
        DisposableKt.addTo(disposable2, getDisposables());

        Disposable disposable3 =
                getViewModel().getAreasProcessor().subscribe(new Consumer<List<Area>>() {

                    @Override public void accept(List<Area> areas) {
                        updateAreas(fragment, areas);
                    }
                });

        Intrinsics.checkNotNullExpressionValue(
                disposable3,
        "viewModel.areas\n        \u2026(areas)\n                }");

        DisposableKt.addTo(disposable3, getDisposables());

        Disposable disposable4 =
                getViewModel().getInProgressProcessor().subscribe(new Consumer<Boolean>() {

                    @Override public void accept(Boolean flag) {
                        setIndicator2(fragment, flag);
                    }
                });

        Intrinsics.checkNotNullExpressionValue(
                disposable4,
       "viewModel.isLoading\n    \u2026g -> setIndicator(flag) }");

        DisposableKt.addTo(disposable4, getDisposables());

        Disposable disposable5 =
                getViewModel().getSeekPeriodTypeProcessor().subscribe(new Consumer<ReportPeriod>() {

                    @Override public void accept(ReportPeriod period) {
                        updateSeekPeriod(fragment, period);
                    }
                }
        );

        Intrinsics.checkNotNullExpressionValue(
                disposable5,
        "viewModel.seekPeriodType\u2026umDate)\n                }"
        );
        DisposableKt.addTo(disposable5, getDisposables());
    }

    /**
     * Ignores results until they are finished. A failure shows a verify dialog, but the cache
     * refresh below runs after success and failure alike. A null saved camera position gives the
     * default fitting; otherwise the fitting keeps that camera view. initialGpsId is passed once
     * and then cleared, so only the first finished verify targets the device from the arguments.
     */
    private static void handleVerifyResult(final MapFragment fragment, Result<?> result) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        boolean finished = result.isFinished();
        if (finished == false) {
            return;
        }
        Result.Success success = result instanceof Result.Success ? (Result.Success) result : null;
        Logger.log("Verify completed: didPerformRequest:" + (success != null ? success.getData() : "error"));
        if (result instanceof Result.Failure) {
            Function1 onError = new Function1() {

                @Override
                public Object invoke(Object value) {
                    this.invoke((Throwable) value);
                    return Unit.INSTANCE;
                }

                public final void invoke(Throwable it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    fragment.showVerifyError(it);
                }
            };
            Function1 onApiError = new Function1() {

                @Override
                public Object invoke(Object value) {
                    this.invoke((GpsApiException) value);
                    return Unit.INSTANCE;
                }

                public final void invoke(GpsApiException it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    fragment.showVerifyError(it);
                }
            };
            // The base class's handleError is given a general handler and a GpsApiException
            // handler. Both show the verify dialog here, and showVerifyError then tells the codes
            // apart.
            fragment.handleError(((Result.Failure) result).getError(), onError, onApiError, (Function0) null);
        }

        CameraPosition position = fragment.getViewModel().getCameraPosition();
        GpsWayToFittingBound fitting = position == null ? (GpsWayToFittingBound) GpsWayToFittingBound.GpsWayToFittingBoundDefault.INSTANCE : (GpsWayToFittingBound) (new GpsWayToFittingBound.GpsWayToFittingBoundCamera(position));
        Date defaultDate = new Date();
        double seconds = 86400.0;
        fragment.getViewModel().updateAllCache(
                defaultDate,
                seconds,
                fitting,
                fragment.initialGpsId
        );
        fragment.initialGpsId = null;
    }

    /**
     * Ignores unfinished results. Non-API failures go to the offline handling, which shows a toast
     * when devices are cached and a dialog otherwise. API failures show the unknown-error dialog.
     * A successful result only gets logged.
     */
    private static void handleFetchResult(final MapFragment fragment, Result<?> result) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        boolean finished = result.isFinished();
        if (finished == false) {
            return;
        }
        Logger.log("Fetch request completed: " + result);

        if (result instanceof Result.Failure) {
            Function1 onError =
                    new Function1() {
                        @Override
                        public Object invoke(Object value) {
                            this.invoke((Throwable) value);
                            return Unit.INSTANCE;
                        }

                        public final void invoke(Throwable it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            fragment.handleOfflineError(it);
                        }
                    };
            Function1 onApiError = new Function1() {

                @Override
                public Object invoke(Object value) {
                    this.invoke((GpsApiException) value);
                    return Unit.INSTANCE;
                }

                public final void invoke(GpsApiException it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    fragment.showUnknownError(it);
                }
            };
            fragment.handleError(((Result.Failure) result).getError(), onError, onApiError, (Function0) null);
        }
    }

    /**
     * Only failures of finished results produce a dialog. Both error kinds lead to the same
     * add-area error.
     */
    private static void handleAddAreaResult(final MapFragment fragment, Result<?> result) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        boolean finished = result.isFinished();
        if (finished == false) {
            return;
        }
        Logger.log("Add area request completed: " + result);

        if (result instanceof Result.Failure) {
            Function1 onError = new Function1() {

                @Override
                public Object invoke(Object value) {
                    this.invoke((Throwable) value);
                    return Unit.INSTANCE;
                }

                public final void invoke(Throwable it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    fragment.showAddAreaError(it);
                }
            };
            Function1 onApiError = new Function1() {

                @Override
                public Object invoke(Object value) {
                    this.invoke((GpsApiException) value);
                    return Unit.INSTANCE;
                }

                public final void invoke(GpsApiException it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    fragment.showAddAreaError(it);
                }
            };
            fragment.handleError(((Result.Failure) result).getError(), onError, onApiError, (Function0) null);
        }
    }

    /**
     * Mirrors handleAddAreaResult for deletions. Both error kinds lead to the same delete-area
     * dialog.
     */
    private static void handleDeleteAreaResult(final MapFragment fragment, Result<?> result) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        boolean finished = result.isFinished();
        if (finished == false) {
            return;
        }
        Logger.log("Delete area request completed: " + result);

        if (result instanceof Result.Failure) {
            Function1 onError = new Function1() {

                @Override
                public Object invoke(Object value) {
                    this.invoke((Throwable) value);
                    return Unit.INSTANCE;
                }

                public final void invoke(Throwable it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    fragment.showDeleteAreaError(it);
                }
            };
            Function1 onApiError = new Function1() {

                @Override
                public Object invoke(Object value) {
                    this.invoke((GpsApiException) value);
                    return Unit.INSTANCE;
                }

                public final void invoke(GpsApiException it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    fragment.showDeleteAreaError(it);
                }
            };
            fragment.handleError(((Result.Failure) result).getError(), onError, onApiError, (Function0) null);
        }
    }

    /**
     * The emitted Boolean is never read, so every emission on this stream opens the GPS
     * registration menu.
     */
    private static void onNoGpsDevice(MapFragment fragment, Boolean noDevice) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        Logger.log("No GPS Device");
        fragment.getNavigationController().openGpsRegMenu();
    }

    /**
     * The list of new devices is shown as one dialog, one name per line. A null list fails the
     * null check before the dialog is built.
     */
    private static void onNewGpsDevices(MapFragment fragment, List<GPSDevice> devices) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        Logger.log("GPS device added");
        Intrinsics.checkNotNullExpressionValue(devices, "devices");
        fragment.showNewDevicesDialog(devices);
    }

    /**
     * true shows the getting-location view. false hides it with GONE, so it takes no layout space.
     * A null value fails the null check before the visibility changes.
     */
    private static void setLoadingIndicator(MapFragment fragment, Boolean fetching) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        Logger.log("need to show getting locations: " + fetching);
        MapFragmentBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        ViewGroup gettingLocationView = binding.gettingLocationView;
        Intrinsics.checkNotNullExpressionValue(fetching, "it");
        int visibility = fetching.booleanValue() ? View.VISIBLE : View.GONE;
        gettingLocationView.setVisibility(visibility);
    }

    private static void onTipsEvent(MapFragment fragment, String tips) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        Logger.log("Show Tips");
        Intrinsics.checkNotNullExpressionValue(tips, "it");
        fragment.showTips(tips);
    }

    /**
     * Areas and their labels are drawn in two separate calls. Both are skipped while the map
     * controller is null, so area emissions that arrive before the map is ready are not drawn
     * here.
     */
    private static void updateAreas(MapFragment fragment, List<Area> areas) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        Logger.log("Area updated");
        GpsTrackMapper controller = fragment.mapController;
        if (controller != null) {
            Intrinsics.checkNotNullExpressionValue(areas, "areas");
            controller.drawAreas(areas);
        }
        GpsTrackMapper controller2 = fragment.mapController;
        if (controller2 != null) {
            Intrinsics.checkNotNullExpressionValue(areas, "areas");
            controller2.drawAreaLabels(areas);
        }
    }

    /**
     * The view model's in-progress flag controls the base class's overlay. A null flag fails the
     * null check.
     */
    private static void setIndicator2(MapFragment fragment, Boolean flag) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(flag, "flag");
        fragment.setOverlayVisible(flag.booleanValue());
    }

    /**
     * Applies a new period in order: resize the seek range, swap the button icon, redraw the
     * filtered devices between the seek view's new minimum and maximum dates, then move the
     * markers to the current date. Markers are positioned after the redraw, so they act on the
     * devices just drawn. Without a seek view nothing changes.
     */
    private static void updateSeekPeriod(MapFragment fragment, ReportPeriod period) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        SeekView seekView = fragment.seekView;
        if (seekView == null) {
            return;
        }
        seekView.setRange(period.getPeriod());
        fragment.updateSeekButtonIcon(period);
        if (fragment.mapController != null) {
            fragment.mapController.showDevices(fragment.getViewModel().getFilteredGpsDevices(), 90, seekView.getMaximumDate(), seekView.getMinimumDate(), GpsWayToFittingBound.GpsWayToFittingBoundNone.INSTANCE);
        }
        if (fragment.mapController != null) {
            fragment.mapController.updateMarkerPositions(seekView.getCurrentDate(), seekView.getMinimumDate());
        }
    }

    /**
     * Only Period12H and Period24H change the icon; any other period keeps the current image.
     * Without a context the image is set to null.
     */
    private void updateSeekButtonIcon(ReportPeriod period) {
        ImageButton imageView;
        Drawable icon;
        Context context;
        int drawableId;
        switch (period) {
            case Period12H:
                imageView = binding.seekPeriodSwitch;
                context = getContext();
                drawableId = R.drawable.btn_time_12;
                if (context != null) {
                    icon = context.getDrawable(drawableId);
                } else {
                    icon = null;
                }
                imageView.setImageDrawable(icon);
                break;
            case Period24H:
                imageView = binding.seekPeriodSwitch;
                context = getContext();
                drawableId = R.drawable.btn_time_24;
                if (context != null) {
                    icon = context.getDrawable(drawableId);
                } else {
                    icon = null;
                }
                imageView.setImageDrawable(icon);
                break;
        }
        return;
    }

    // Notify the listener of the label of the selected device filter.
    private static void notifyDeviceFilter(MapFragment fragment, Context context, GpsFilter filter) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");

        // deviceFilterListener is set only by Factory.create. A fragment created any other way
        // throws UninitializedPropertyAccessException on the first filter emission.
        DeviceFilterListener listener = fragment.deviceFilterListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onDeviceFilterChangedListener");
        }
        String label = filter.getLabel(context);
        listener.onDeviceFilterChanged(label);
    }

    /**
     * The pair carries the devices to show and the fitting bound to apply. The seek view's maximum
     * is moved to the present before drawing, so the shown window always ends now. Without a seek
     * view nothing is drawn. The same 90 is passed as in updateSeekPeriod.
     */
    private static void updateFilteredDevices(
            MapFragment fragment,
            kotlin.Pair<? extends List<GPSDevice>, ? extends GpsWayToFittingBound> filteredDevices
    ) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        List<GPSDevice> devices = (List<GPSDevice>) filteredDevices.getFirst();
        GpsWayToFittingBound fittingBound = (GpsWayToFittingBound) filteredDevices.getSecond();
        Logger.log("Device filtered");

        SeekView seekView = fragment.seekView;
        if (seekView == null) {
            return;
        }
        seekView.setMaximumDate(new Date());
        // Move the device markers by updating the total list.

        if (fragment.mapController != null) {
            fragment.mapController.showDevices(
                    devices,
                    90,
                    seekView.getMaximumDate(),
                    seekView.getMinimumDate(),
                    fittingBound
            );
        }
    }

    // Stop the device info update timer.
    // onResume starts the timer.
    private void stopTimer() {
        Logger.log("Timer end");
        Disposable current = timerDisposable;
        if (current != null) {
            current.dispose();
        }
        // Nulling the field means the next startTimer finds nothing to dispose.
        timerDisposable = null;
    }

    // Get the host Activity of this fragment.
    private MainActivity getMainActivity2() {
        // Returns null when the fragment is detached or hosted by a different activity.
        // configureActionBar then skips enabling the drawer.
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            return (MainActivity) activity;
        }
        return null;
    }

    /**
     * Throws UninitializedPropertyAccessException when no factory was injected. The final return
     * null is never reached, because that call always throws.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = viewModelFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    @Override
    public void clearViews() {
        // Called from onDestroyView, so the cache lives no longer than the view.
        viewCache.clear();
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // Order matters here. The binding is assigned first because the setup methods read it. The
        // filter subject is seeded with the view model's stored filter before bindStreams, so the
        // view model starts from that filter instead of All: a BehaviorSubject hands its latest
        // value to each new subscriber.
        Logger.log("");
        MapFragmentBinding result =
                MapFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(result, "inflate(inflater, container, false)");
        binding = result;
        deviceFilterSubject.onNext(getViewModel().getDeviceFilter());
        getViewModel().bindStreams(deviceFilterSubject, cameraPositionSubject);
        setupMap();
        setupSeekView();
        setupClicks();
        observeMapState();
        observeViewModel();

        // OPEN_GPS_PROFILE opens that device's settings once. initialType is cleared so that
        // recreating the view does not open the settings again. initialGpsId stays set until
        // handleVerifyResult uses and clears it.
        if (Intrinsics.areEqual(initialType, "OPEN_GPS_PROFILE")) {
            Number gpsId = initialGpsId;
            if (gpsId != null) {
                initialType = null;
                getNavigationController().showSettingsFragment(gpsId.longValue());
            }
        }

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return result.getRoot();
    }

    @Override
    public void configureActionBar(@NonNull ActionBar actionBar) {
        Intrinsics.checkNotNullParameter(actionBar, "actionBar");
        super.configureActionBar(actionBar);
        actionBar.show();
        actionBar.setTitle(R.string.title_gps_map);
        // Each time the action bar is configured, the drawer is enabled with this fragment's menu
        // listener and device-filter listener.
        MainActivity activity = getMainActivity2();
        if (activity != null) {
            activity.enableDrawer(
                    menuListener,
                    gpsSelectListener
            );
        }
    }

    @Override
    public void onDestroyView() {
        // On view teardown the view model is cleared and the view cache is emptied. The subjects
        // are kept, and the next onCreateView binds them again.
        super.onDestroyView();
        Logger.log("");
        getViewModel().clear();
        clearViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("");
        // Pairs with onResume: the timer runs only while the fragment is resumed.
        stopTimer();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Checks the actual permission state instead of reading grantResults, and enables
        // my-location only if the map is ready. A denied permission leaves the map unchanged.
        if (requestCode == locationPermissionRequestCode) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            ) {
                GpsTrackMapper controller = mapController;
                if (controller != null) {
                    GoogleMap map = controller.getMap();
                    if (map != null) {
                        map.setMyLocationEnabled(true);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("");
        // Every resume verifies the share token, fetches tips and restarts the one-shot device
        // refresh timer.
        getViewModel().verifyGpsShareToken();
        getViewModel().fetchTips();
        startTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleMap map = mapController != null ?
                mapController.getMap() :
                null;
        // Stores the camera position, or null when the map is not ready. handleVerifyResult reads
        // this back to choose between the default fitting and the stored view.
        getViewModel().updateCameraPosition(
                map != null ?
                        map.getCameraPosition() :
                        null
        );
    }

    /**
     * Builds fragments with their filter listener and the optional starting arguments taken from a
     * Bundle.
     */
    public static final class Factory {

        private Factory() {
        }

        public final MapFragment create(
                DeviceFilterListener onDeviceFilterChangedListener,
                Bundle bundle
        ) {
            Intrinsics.checkNotNullParameter(onDeviceFilterChangedListener, "onDeviceFilterChangedListener");
            // bundle.getLong returns 0 when the key is absent, so any non-null bundle sets
            // initialGpsId, possibly to 0. A null bundle leaves it null. The type string is copied
            // only when present.
            MapFragment instance = new MapFragment();
            instance.deviceFilterListener = onDeviceFilterChangedListener;
            if (bundle != null) {
                instance.initialGpsId = bundle.getLong("initial_gps_id");
            }
            if (bundle != null) {
                String str = bundle.getString("type");
                if (str != null) {
                    instance.initialType = str;
                }
            }
            return instance;
        }
    }
}
