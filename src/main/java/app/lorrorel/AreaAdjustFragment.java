/*
 * Shows a screen for adjusting an area: the user names it in a text field, pans a map to pick its
 * center, and can jump the map to a place found through an autocomplete search box in the action
 * bar. Each input is pushed into its own processor: name edits into nameSubject, camera moves into
 * latLngSubject, search focus into focusedNameSubject and chosen predictions into
 * predictionSubject. onCreateView hands all four to ProposalViewModel.bindInputs and then
 * subscribes to the view model's streams, which drive the name text, the loading overlay, the save
 * button's enabled state and the save result. A failed result opens an error dialog and a finished
 * success navigates back. adjustType and viewModelFactory must be set before the view is created,
 * and the map helper is only available once the map callback has run.
 */
package app.lorrorel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.api.GpsApiException;

import color.GpsTrackMapper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.aldatix.gpsandroid.production.R;

import app.databinding.FragmentAreaAdjustBinding;

import app.gps.Area;

import app.log.Logger;

import app.ViewIds;

import aldatix.gpsandroid.presesntation.menu.AreaEditActivity;

import app.ui.BaseFragment;
import app.ui.Result;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class AreaAdjustFragment extends BaseFragment {

    /**
     * Single holder for the factory method; newInstance is the way to give a new fragment its
     * adjustType.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Read in onCreateView by bindInputs and setupNameField, which dereferences it, so it has to
     * be set through newInstance before the view is created.
     */
    private AreaAdjustType adjustType;
    /**
     * Assigned first in onCreateView; every later setup step and stream handler reaches views
     * through its root.
     */
    private FragmentAreaAdjustBinding binding;
    /**
     * Created once and kept, so a re-created view reattaches the same map fragment instead of
     * building a new one.
     */
    private SupportMapFragment mapFragment;
    /**
     * Stays null until onMapReady runs, so every use checks for null and the camera handlers
     * return early before the map is ready.
     */
    private GpsTrackMapper mapHelper;
    private PlaceAutocompleteAdapter placeAdapter;
    /**
     * Custom action bar view holding the search box and clear button; null until
     * configureActionBar has run setupSearchBar.
     */
    private View searchView;
    /**
     * Read by the lazy view model initializer, so it must be assigned before the first
     * getViewModel call in onCreateView.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Backing map for getCachedView, emptied by clearViews when the view is destroyed.
     */
    public Map<Integer, View> viewCache4;
    /**
     * Starts as an empty string and replays its latest value, so the view model sees a name as
     * soon as it subscribes.
     */
    private final BehaviorProcessor<String> nameSubject;
    /**
     * Starts at latitude and longitude 0,0 until the first camera event reports the real map
     * center.
     */
    private final BehaviorProcessor<LatLng> latLngSubject;
    /**
     * Publish processors keep no value, so only events after the view model subscribes reach it.
     */
    private final PublishProcessor<String> focusedNameSubject;
    private final PublishProcessor<String> predictionSubject;
    private final Lazy viewModel$delegate;
    private final View.OnFocusChangeListener focusChangeListener;
    private final TextWatcher searchTextWatcher;
    private final TextView.OnEditorActionListener editorActionListener;
    private final TextWatcher nameTextWatcher;
    private final PlaceAutocompleteAdapter.PlaceSelectionListener placeSelectionListener;
    private final GoogleMap.OnCameraMoveStartedListener cameraMoveStartedListener;
    private final GoogleMap.OnCameraMoveListener cameraMoveListener;
    private final GoogleMap.OnCameraIdleListener cameraIdleListener;

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds the fragment and stores the adjust type on it before any lifecycle method can
         * read it.
         */
        public final AreaAdjustFragment newInstance(AreaAdjustType areaAdjustType) {
            AreaAdjustFragment fragment = new AreaAdjustFragment();
            AreaAdjustFragment.setAdjustType(fragment, areaAdjustType);
            return fragment;
        }
    }

    public AreaAdjustFragment() {
        super();
        viewCache4 = new LinkedHashMap<>();
        // Seeds the name stream with "" so a subscriber always has a current value.
        BehaviorProcessor behaviorSubject = BehaviorProcessor.createDefault("");
        this.nameSubject = behaviorSubject;
        behaviorSubject = BehaviorProcessor.createDefault(new LatLng(0.0D, 0.0D));
        this.latLngSubject = behaviorSubject;
        PublishProcessor publishSubject = PublishProcessor.create();
        this.focusedNameSubject = publishSubject;
        publishSubject = PublishProcessor.create();
        this.predictionSubject = publishSubject;
        // The view model is created on first access, not in the constructor, because the factory
        // is not set yet at construction time.
        this.viewModel$delegate = LazyKt.lazy(new ProposalViewModelInitializer());
        this.focusChangeListener = (view, hasFocus) -> {
            onSearchFocusChanged(this, view, hasFocus);
        };
        this.searchTextWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence source, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refreshes the clear button first, since it depends on the new text length, and
                // then refilters the autocomplete list with the new query.
                AreaAdjustFragment.access$updateClearButtonVisibility(AreaAdjustFragment.this);
                PlaceAutocompleteAdapter adapter = AreaAdjustFragment.access$getPlaceAdapter(AreaAdjustFragment.this);
                if (adapter != null) {
                    Filter filter = adapter.getFilter();
                    if (filter != null) {
                        // The adapter's filter runs the lookup for the typed text; an empty query
                        // is passed through as well.
                        filter.filter(String.valueOf(s));
                    }
                }
            }
        };
        this.editorActionListener = (view, actionId, event) -> {
            return onSearchEditorAction(this, view, actionId, event);
        };
        this.nameTextWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int j, int k) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Each edit of the name field, including text set from code, becomes the latest
                // name in nameSubject.
                AreaAdjustFragment.access$getNameSubject(AreaAdjustFragment.this).onNext(String.valueOf(text));
            }
        };
        this.placeSelectionListener = new PlaceAutocompleteAdapter.PlaceSelectionListener() {

            @Override
            public void onPredictionSelected(AutocompletePrediction prediction) {
                // Passing null as the style gives the primary text without any character styling.
                AreaAdjustFragment.access$getPredictionSubject(AreaAdjustFragment.this).onNext(prediction.getPrimaryText(null).toString());
            }

            @Override
            public void onPlaceFetched(Place place) {
                // Focus leaves the search box first, which closes the result list, before the map
                // moves.
                AreaAdjustFragment.access$focusSearchBox(AreaAdjustFragment.this);
                GpsTrackMapper helper = AreaAdjustFragment.access$getMapHelper(AreaAdjustFragment.this);
                if (helper != null) {
                    // Moves the map to the fetched place at zoom 16; skipped while the map is not
                    // ready.
                    helper.moveToPlace(place, 16.0F);
                }
            }

            @Override
            public void onPlaceFetchFailed(Exception exception) {
                // On a failed fetch the search box is still left so the list closes, but the map
                // stays where it is.
                AreaAdjustFragment.access$focusSearchBox(AreaAdjustFragment.this);
            }
        };
        // Move start, move and idle all go to handlers with the same body, so the drawn area
        // follows the camera continuously.
        this.cameraMoveStartedListener = reason -> {
            onCameraMoveStarted(this, reason);
        };
        this.cameraMoveListener = () -> {
            onCameraMove(this);
        };
        this.cameraIdleListener = () -> {
            onCameraIdle(this);
        };
    }

    /**
     * The first call runs ProposalViewModelInitializer, which needs viewModelFactory.
     */
    private final ProposalViewModel getViewModel() {
        return (ProposalViewModel) this.viewModel$delegate.getValue();
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        return this.viewModelFactory;
    }

    // Hides the keyboard and moves focus from the search box to its parent.
    private final void focusSearchBox() {
        // Focus is not cleared directly; making the search box's parent focusable and requesting
        // focus on it takes focus away, which fires onSearchFocusChanged with hasFocus false.
        hideKeyboard();
        EditText searchText = null;
        View searchView = this.searchView;
        if (searchView != null) {
            searchText = (EditText) searchView.findViewById(R.id.searchText);
        }
        ViewParent parent = null;
        if (searchText != null) {
            parent = searchText.getParent();
        }
        View parentView = null;
        if (parent instanceof View) {
            parentView = (View) parent;
        }
        if (parentView != null) {
            parentView.setFocusable(true);
            parentView.setFocusableInTouchMode(true);
            parentView.requestFocus();
        }
    }

    // The clear button is shown only while the search box has focus and text.
    private final void updateClearButtonVisibility() {
        EditText searchText = null;
        ImageButton clearButton = null;
        View searchView = this.searchView;
        if (searchView != null) {
            searchText = (EditText) searchView.findViewById(R.id.searchText);
        }
        View searchView2 = this.searchView;
        if (searchView2 != null) {
            clearButton = (ImageButton) searchView2.findViewById(R.id.clearButton);
        }
        if (clearButton != null) {
            int length = searchText != null ? searchText.length() : 0;
            boolean focused = searchText != null && searchText.hasFocus();
            // For example, with "ab" typed and the box focused the button is VISIBLE; with no
            // text, or without focus, it is GONE.
            clearButton.setVisibility(length <= 0 || !focused ? View.GONE : View.VISIBLE);
        }
    }

    private final void updateAreaFromCamera(CameraPosition cameraPosition) {
        // Builds a throwaway Area at the camera target with id 0, an empty name and the current
        // time as both dates; it is only drawn, not saved.
        Area area = new Area(0L, "", new Date(), cameraPosition.target.latitude, cameraPosition.target.longitude, 0x186a0L, false, new Date());
        if (this.mapHelper != null) {
            // Draws the area as the only one in the list, then marks its center point on the map.
            this.mapHelper.drawAreas(CollectionsKt.listOf(area));
        }
        if (this.mapHelper != null) {
            this.mapHelper.showSelectedPoint(area.getLat(), area.getLon());
        }
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);
        // Makes sure the bar is visible before swapping its title for the search view.
        actionBar.show();
        setupSearchBar(actionBar);
    }

    /**
     * Undoes setupSearchBar: the title comes back and the custom search view is removed from the
     * bar.
     */
    private final void configureActionBarForClose(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setCustomView(null);
    }

    private final void setupSearchBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        // Inflated with no parent, so its layout params are given explicitly when it is set as the
        // custom view below.
        searchView = getLayoutInflater().inflate(R.layout.view_area_adjust_navigation, (ViewGroup) null);
        View searchView = this.searchView;
        EditText searchText = null;
        if (searchView != null) {
            searchText = (EditText) searchView.findViewById(R.id.searchText);
        }
        View searchView2 = this.searchView;
        ImageButton clearButton = null;
        if (searchView2 != null) {
            clearButton = (ImageButton) searchView2.findViewById(R.id.clearButton);
        }
        int heightPx = (int) this.getResources().getDimension(R.dimen.view_size_36dp);
        // Width -1 is MATCH_PARENT; the height is the 36dp dimension converted to pixels.
        actionBar.setCustomView(this.searchView, new ActionBar.LayoutParams(-1, heightPx));
        if (searchText != null) {
            // Removing before adding keeps a single copy of the watcher if the bar is set up again
            // on the same text field.
            searchText.removeTextChangedListener(this.searchTextWatcher);
            searchText.addTextChangedListener(this.searchTextWatcher);
            searchText.setOnFocusChangeListener(this.focusChangeListener);
            searchText.setOnEditorActionListener(this.editorActionListener);
        }
        if (clearButton != null) {
            ImageButton imageButton = clearButton;
            EditText editText = searchText;
            // The captured search field may be null; clearSearchText checks for that.
            View.OnClickListener onClickListener = view -> {
                clearSearchText(editText, this, view);
            };
            imageButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Makes the list visible and fades it in over 200 ms.
     */
    private final void showResultList() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(200L);
        // setFillAfter keeps the final alpha of 1 after the animation ends.
        alphaAnimation.setFillAfter(true);
        ((ListView) getCachedView(ViewIds.listView)).setVisibility(View.VISIBLE);
        ((ListView) getCachedView(ViewIds.listView)).startAnimation(alphaAnimation);
    }

    private final void hideResultList() {
        // The fade-out listener holds the list only weakly, so a pending animation does not keep a
        // destroyed view alive.
        WeakReference<ListView> weakReference = new WeakReference<>((ListView) getCachedView(ViewIds.listView));
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(200L);
        // The list stays visible during the 200 ms fade and is set INVISIBLE when the animation
        // ends.
        alphaAnimation.setAnimationListener(new HideListAnimationListener(weakReference));
        ((ListView) getCachedView(ViewIds.listView)).startAnimation(alphaAnimation);
    }

    private final void setupMap() {
        // The async map callback is registered only when the map fragment is first created; later
        // calls only put it back into the mapBase container.
        if (this.mapFragment == null) {
            this.mapFragment = SupportMapFragment.newInstance();
            if (this.mapFragment != null) {
                this.mapFragment.getMapAsync(map -> {
                    onMapReady(this, map);
                });
            }
        }
        SupportMapFragment mapFragment = this.mapFragment;
        if (mapFragment != null) {
            // Replacing rather than adding means the container holds one map fragment even after
            // repeated setup.
            getChildFragmentManager().beginTransaction().replace(R.id.mapBase, mapFragment).commit();
        }
    }

    private final void setupPlacesList() {
        // Places is initialized once per process; later calls reuse the existing setup.
        if (!Places.isInitialized()) {
            Places.initialize(requireContext(), "YOUR_PLACES_API_KEY");
        }
        PlacesClient placesClient = Places.createClient(requireActivity());
        FragmentActivity fragmentActivity = requireActivity();
        // The adapter is also set as the list's item click listener, so a tapped row goes back to
        // the adapter, which reports through placeSelectionListener.
        placeAdapter = new PlaceAutocompleteAdapter(fragmentActivity, placesClient);
        PlaceAutocompleteAdapter placeAutocompleteAdapter = placeAdapter;
        if (placeAutocompleteAdapter != null) {
            placeAutocompleteAdapter.setPlaceSelectionListener(placeSelectionListener);
        }
        ((ListView) binding.getRoot().findViewById(ViewIds.listView)).setAdapter(placeAdapter);
        ((ListView) binding.getRoot().findViewById(ViewIds.listView)).setTextFilterEnabled(true);
        ((ListView) binding.getRoot().findViewById(ViewIds.listView)).setOnItemClickListener(placeAdapter);
        ((ListView) binding.getRoot().findViewById(ViewIds.listView)).setVisibility(View.INVISIBLE);
    }

    /**
     * Looks views up through binding instead of getCachedView because getView is still null while
     * onCreateView runs.
     */
    private final void setupNameField() {
        ((EditText) binding.getRoot().findViewById(ViewIds.areaNameText)).removeTextChangedListener(nameTextWatcher);
        ((EditText) binding.getRoot().findViewById(ViewIds.areaNameText)).addTextChangedListener(nameTextWatcher);
        EditText keyAreaNameEdit = (EditText) binding.getRoot().findViewById(ViewIds.areaNameText);
        AreaAdjustType areaAdjustType = adjustType;
        // The watcher is already attached here, so this initial text is also pushed into
        // nameSubject.
        keyAreaNameEdit.setText(areaAdjustType.getAreaId());
        ((Button) binding.getRoot().findViewById(ViewIds.confirmButton)).setOnClickListener(view -> {
            onSaveClicked(this, view);
        });
    }

    private final void bindViewModel() {
        // Each subscription goes into the fragment's disposables container rather than being held
        // in a field.
        Disposable disposable = getViewModel().getResultStream().subscribe(result -> handleUpdateResult(this, result));
        DisposableKt.addTo(disposable, getDisposables());
        disposable = getViewModel().getInProgressStream().subscribe(flag -> updateLoading(this, flag));
        DisposableKt.addTo(disposable, getDisposables());
        disposable = getViewModel().getNameValidStream().subscribe(flag -> updateSaveButton(this, flag));
        DisposableKt.addTo(disposable, getDisposables());
    }

    private final void observeDesiredName() {
        // The view model can replace the name field's text, for example after a search; that text
        // then flows back into nameSubject through the watcher.
        Disposable disposable = getViewModel().getDesiredNameStream().subscribe(name -> setNameText(this, name));
        DisposableKt.addTo(disposable, getDisposables());
    }

    private final void showDiscardDialog() {
        String string = getString(R.string.dialog_title_area_adjust_discard_confirmation);
        String string2 = getString(R.string.dialog_message_area_adjust_discard_confirmation);
        AlertDialog.Builder builder = new AlertDialog.Builder((Context) requireActivity());
        // OK leaves the screen and drops the changes; Cancel has no listener and only closes the
        // dialog.
        builder.setTitle(string).setMessage(string2).setPositiveButton(R.string.ok, (dialog, which) -> {
            onDiscardConfirmed(this, dialog, which);
        }).setNegativeButton(R.string.cancel, null).show();
    }

    private final void showUpdateError(Throwable error) {
        String string = getString(R.string.error_title_area_adjust_update_area_error);
        String string2 = getString(R.string.error_message_area_adjust_update_area_error);
        // Shows fixed title and message strings; the text of the error itself is not displayed.
        BaseFragment.showOkDialog$default(this, string, string2, null, 4, null);
    }

    @Override
    public void clearViews() {
        // Dropping the cached views keeps getCachedView from returning views from a destroyed
        // hierarchy.
        viewCache4.clear();
    }

    // Looks up a view in the fragment's root view and caches it by id.
    public View getCachedView(int id) {
        // Returns null when there is no root view or the id is absent; null results are not
        // cached, so a later call looks again.
        Map<Integer, View> map = viewCache4;
        View view = map.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    map.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: binding must exist before the setup steps, and the inputs are bound
        // before the streams are subscribed.
        FragmentAreaAdjustBinding areaAdjustBinding = FragmentAreaAdjustBinding.inflate(inflater, container, false);
        binding = areaAdjustBinding;
        this.getViewModel().bindInputs(this.nameSubject, this.latLngSubject, this.focusedNameSubject, predictionSubject, this.adjustType);
        this.setupNameField();
        this.setupMap();
        this.setupPlacesList();
        this.observeDesiredName();
        this.bindViewModel();
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bar is restored only when the host is an AreaEditActivity; any other host is left
        // untouched.
        FragmentActivity fragmentActivity = requireActivity();
        AppCompatActivity activity = fragmentActivity instanceof AreaEditActivity ? (AreaEditActivity) fragmentActivity : null;
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                configureActionBarForClose(actionBar);
            }
        }
        // The view model is cleared as well as the view cache, so each new view binds its inputs
        // from scratch.
        this.getViewModel().clear();
        this.clearViews();
    }

    @Override
    public boolean allowsBack() {
        boolean bl;
        // Returning false blocks the back action while the discard dialog decides; an unchanged
        // screen defers to the base class.
        if (getViewModel().hasChangedFromDefault()) {
            showDiscardDialog();
            bl = false;
        } else {
            bl = super.allowsBack();
        }
        return bl;
    }

    /**
     * Static setter used by newInstance; it assigns the field directly.
     */
    public static final void setAdjustType(AreaAdjustFragment this_, AreaAdjustType areaAdjustType) {
        this_.adjustType = areaAdjustType;
    }

    /**
     * Static accessors that let the anonymous listeners in the constructor reach private fields
     * and methods.
     */
    public static final PublishProcessor access$getPredictionSubject(AreaAdjustFragment $this) {
        return $this.predictionSubject;
    }

    public static final BehaviorProcessor access$getNameSubject(AreaAdjustFragment $this) {
        return $this.nameSubject;
    }

    public static final GpsTrackMapper access$getMapHelper(AreaAdjustFragment $this) {
        return $this.mapHelper;
    }

    public static final PlaceAutocompleteAdapter access$getPlaceAdapter(AreaAdjustFragment $this) {
        return $this.placeAdapter;
    }

    public static final void access$focusSearchBox(AreaAdjustFragment $this) {
        $this.focusSearchBox();
    }

    public static final void access$updateClearButtonVisibility(AreaAdjustFragment $this) {
        $this.updateClearButtonVisibility();
    }

    private static final void updateLoading(AreaAdjustFragment this$0, Boolean flag) {
        // Shows the blocking overlay while a save request is in progress.
        this$0.setOverlayVisible(flag.booleanValue());
    }

    private static final void setNameText(AreaAdjustFragment this$0, String name) {
        ((EditText) this$0.binding.getRoot().findViewById(ViewIds.areaNameText)).setText(name);
    }

    private static final void handleUpdateResult(AreaAdjustFragment this$0, Result result) {
        // Unfinished results such as a loading state are ignored; only a finished result is logged
        // and acted on.
        if (!result.isFinished()) {
            return;
        }
        Logger.log("Update request completed: " + result);
        if (result instanceof Result.Failure) {
            UpdateErrorHandler function = new UpdateErrorHandler(this$0);
            GpsErrorHandler function12 = new GpsErrorHandler(this$0);
            // Both handlers passed here end in showUpdateError; one takes a GpsApiException and
            // the other any Throwable.
            BaseFragment.handleError$default(this$0, ((Result.Failure) result).getError(), function, function12, null, 8, null);
        } else {
            // Any finished result that is not a Failure counts as success and closes the screen.
            this$0.getNavigationController().navigateBack();
        }
    }

    private static final void onSearchFocusChanged(AreaAdjustFragment this$0, View view, boolean hasFocus) {
        ActionBar actionBar = null;
        FragmentActivity fragmentActivity = this$0.requireActivity();
        AppCompatActivity activity = fragmentActivity instanceof AreaEditActivity ? (AreaEditActivity) fragmentActivity : null;
        if (activity != null) {
            actionBar = activity.getSupportActionBar();
        }
        if (hasFocus) {
            // On focus the current area name is sent out as the focused-name event, the up button
            // is hidden so it can't be hit while searching, and the list fades in.
            PublishProcessor<String> publishSubject = this$0.focusedNameSubject;
            String string = ((EditText) this$0.binding.getRoot().findViewById(ViewIds.areaNameText)).getText().toString();
            publishSubject.onNext(string);
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
            }
            this$0.showResultList();
        } else {
            // On losing focus the up button returns and the list fades out.
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            this$0.hideResultList();
        }
        // Runs in both cases, since the clear button also depends on focus.
        this$0.updateClearButtonVisibility();
    }

    private static final void onSaveClicked(AreaAdjustFragment this$0, View view) {
        this$0.hideKeyboard();
        // Only starts the request; the outcome arrives later through the result stream.
        this$0.getViewModel().requestProposal();
    }

    private static final void onCameraMoveStarted(AreaAdjustFragment this$0, int reason) {
        GpsTrackMapper helper = this$0.mapHelper;
        GoogleMap map;
        CameraPosition cameraPosition;
        // The camera position is null until the map helper exists, so events before onMapReady are
        // dropped.
        if (helper != null && (map = helper.getMap()) != null) {
            cameraPosition = map.getCameraPosition();
        } else {
            cameraPosition = null;
        }
        if (cameraPosition == null) {
            return;
        }
        this$0.updateAreaFromCamera(cameraPosition);
        // The camera target becomes the latest area center the view model sees.
        this$0.latLngSubject.onNext(cameraPosition.target);
    }

    private static final void onCameraMove(AreaAdjustFragment this$0) {
        GpsTrackMapper helper = this$0.mapHelper;
        GoogleMap map;
        CameraPosition cameraPosition;
        if (helper != null && (map = helper.getMap()) != null) {
            cameraPosition = map.getCameraPosition();
        } else {
            cameraPosition = null;
        }
        if (cameraPosition == null) {
            return;
        }
        this$0.updateAreaFromCamera(cameraPosition);
        this$0.latLngSubject.onNext(cameraPosition.target);
    }

    private static final void onCameraIdle(AreaAdjustFragment this$0) {
        GpsTrackMapper helper = this$0.mapHelper;
        GoogleMap map;
        CameraPosition cameraPosition;
        if (helper != null && (map = helper.getMap()) != null) {
            cameraPosition = map.getCameraPosition();
        } else {
            cameraPosition = null;
        }
        if (cameraPosition == null) {
            return;
        }
        this$0.updateAreaFromCamera(cameraPosition);
        this$0.latLngSubject.onNext(cameraPosition.target);
    }

    private static final boolean onSearchEditorAction(AreaAdjustFragment this$0, TextView textView, int actionId, KeyEvent keyEvent) {
        // Consumes Enter on key down, or the IME Done action, by leaving the search box. Any other
        // action goes to default handling.
        if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            this$0.focusSearchBox();
            return true;
        }
        return false;
    }

    /**
     * Clearing the text also fires the search watcher, which hides the clear button and refilters
     * with an empty query.
     */
    private static final void clearSearchText(EditText editText, AreaAdjustFragment this$0, View view) {
        if (editText != null) {
            Editable editable = editText.getText();
            if (editable != null) {
                editable.clear();
            }
        }
        this$0.focusSearchBox();
    }

    private static final void onDiscardConfirmed(AreaAdjustFragment this$0, DialogInterface dialog, int which) {
        // Runs only after the user confirms the discard dialog.
        this$0.getNavigationController().navigateBack();
    }

    private static final void updateSaveButton(AreaAdjustFragment this$0, Boolean flag) {
        Button confirmButton = (Button) this$0.binding.getRoot().findViewById(ViewIds.confirmButton);
        // The save button follows the name-valid stream, so it is enabled only while the view
        // model reports a valid name.
        confirmButton.setEnabled(flag.booleanValue());
    }

    private static final void onMapReady(AreaAdjustFragment this$0, GoogleMap it) {
        Context context = this$0.requireContext();
        // Builds the map helper here, so earlier null checks on mapHelper start to pass from this
        // point on.
        this$0.mapHelper = new GpsTrackMapper(context, it);
        FragmentAreaAdjustBinding areaAdjustBinding = this$0.binding;
        // Top padding equal to the name container's height moves the map's center, and so the
        // picked point, below that container.
        it.setPadding(0, areaAdjustBinding.areaNameContainer.getLayoutParams().height, 0, 0);
        it.setOnCameraMoveStartedListener(this$0.cameraMoveStartedListener);
        it.setOnCameraMoveListener(this$0.cameraMoveListener);
        it.setOnCameraIdleListener(this$0.cameraIdleListener);
        if (this$0.mapHelper != null) {
            this$0.mapHelper.setTextColorOn(ContextCompat.getColor(this$0.requireContext(), R.color.colorTextButtonColor));
        }
        if (this$0.mapHelper != null) {
            GpsTrackMapper gpsTrackMapper = this$0.mapHelper;
            int color = ContextCompat.getColor(this$0.requireContext(), R.color.colorTextButtonColor);
            // The same color at alpha 38 out of 255, about 15 percent opaque, is used as the fill
            // color.
            gpsTrackMapper.setFillColorOff(Color.argb(38, Color.red(color), Color.green(color), Color.blue(color)));
        }
        // The initial camera comes from the view model, so the map opens on the area being
        // adjusted.
        it.moveCamera(CameraUpdateFactory.newCameraPosition(this$0.getViewModel().getCameraPosition()));
        it.setIndoorEnabled(false);
        UiSettings settings = it.getUiSettings();
        settings.setMapToolbarEnabled(false);
        settings.setCompassEnabled(true);
    }

    public static final void access$showUpdateError(AreaAdjustFragment this_, Throwable th) {
        this_.showUpdateError(th);
    }

    /**
     * Adapts showUpdateError to the Function1 that handleError expects; invoke casts its argument
     * to GpsApiException and returns Unit.
     */
    private static final class GpsErrorHandler
    extends Lambda
    implements Function1 {

        private final AreaAdjustFragment fragment;

        GpsErrorHandler(AreaAdjustFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        public final void onError(GpsApiException it) {
            AreaAdjustFragment.access$showUpdateError(this.fragment, (Throwable) it);
        }

        @Override
        public Object invoke(Object object) {
            this.onError((GpsApiException) object);
            return Unit.INSTANCE;
        }
    }

    /**
     * Same as GpsErrorHandler, but it accepts any Throwable.
     */
    private static final class UpdateErrorHandler
    extends Lambda
    implements Function1 {

        private final AreaAdjustFragment fragment;

        UpdateErrorHandler(AreaAdjustFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        public final void onError(Throwable it) {
            AreaAdjustFragment.access$showUpdateError(this.fragment, it);
        }

        @Override
        public Object invoke(Object object) {
            this.onError((Throwable) object);
            return Unit.INSTANCE;
        }
    }

    private final class ProposalViewModelInitializer
    extends Lambda<ProposalViewModel>
    implements Function0<ProposalViewModel> {

        ProposalViewModelInitializer() {
            super(0);
        }

        @Override
        public final ProposalViewModel invoke() {
            // The ViewModel is scoped to this fragment and built by the injected factory; the
            // provider returns the same instance for later calls within that scope.
            ViewModel viewModel = ViewModelProviders.of(AreaAdjustFragment.this, AreaAdjustFragment.this.getViewModelFactory()).get(ProposalViewModel.class);
            return (ProposalViewModel) viewModel;
        }
    }
}
