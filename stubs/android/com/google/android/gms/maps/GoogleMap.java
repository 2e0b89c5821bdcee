// Stand-in for Google Maps' GoogleMap: keeps its markers, circles, lines, overlays, camera and listeners; draws nothing.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<GroundOverlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final int[] padding = new int[4];
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private boolean indoorEnabled = true, myLocationEnabled;
    private View view;
    private OnCameraIdleListener idleListener;
    private OnCameraMoveListener moveListener;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnMapLongClickListener longClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapLoadedCallback loadedCallback;

    GoogleMap() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    void attach(View view) {
        this.view = view;
        if (view != null) view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> notifyLoaded());
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(markers, options);
        markers.add(m);
        return m;
    }

    public Circle addCircle(CircleOptions options) {
        Circle c = new Circle(circles, options);
        circles.add(c);
        return c;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(polylines, options);
        polylines.add(p);
        return p;
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay o = new GroundOverlay(overlays, options);
        overlays.add(o);
        return o;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /**
     * Jumps at once, like moveCamera, and fires a single move and idle callback, whereas the
     * library animates over time and reports onCameraMove repeatedly.
     */
    public void animateCamera(CameraUpdate update) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /**
     * Always returns true, whereas the library returns whether indoor maps could be enabled.
     */
    public boolean setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
        return true;
    }

    /**
     * Only stores the flag, whereas the library throws SecurityException when no location
     * permission is granted.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        moveListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Called once, after the map view has a size (at once if it has one already). */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        notifyLoaded();
    }

    private void notifyLoaded() {
        OnMapLoadedCallback callback = loadedCallback;
        if (callback == null || view == null || view.getWidth() == 0 || view.getHeight() == 0) return;
        loadedCallback = null;
        post(callback::onMapLoaded);
    }

    private void changeCamera(CameraUpdate update, int reason) {
        CameraPosition c = update.apply.apply(this);
        camera = new CameraPosition(c.target, Math.max(2f, Math.min(21f, c.zoom)), c.tilt, c.bearing);
        post(() -> {
            if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(reason);
            if (moveListener != null) moveListener.onCameraMove();
            if (idleListener != null) idleListener.onCameraIdle();
        });
    }

    /** The camera that shows the bounds within the view less padding, on a 256 dp Mercator world tile. */
    CameraPosition fit(LatLngBounds bounds, int boundsPadding) {
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
        float density = view.getResources().getDisplayMetrics().density;
        double widthDp = Math.max(1, view.getWidth() - padding[0] - padding[2] - 2 * boundsPadding) / density;
        double heightDp = Math.max(1, view.getHeight() - padding[1] - padding[3] - 2 * boundsPadding) / density;
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        double lngFraction = (lngSpan < 0 ? lngSpan + 360 : lngSpan) / 360;
        double latFraction = (mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude)) / (2 * Math.PI);
        double zoom = Math.min(log2(widthDp / 256 / Math.max(lngFraction, 1e-9)), log2(heightDp / 256 / Math.max(latFraction, 1e-9)));
        return new CameraPosition(bounds.getCenter(), (float) zoom, 0f, 0f);
    }

    private static double mercator(double latitude) {
        double lat = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }

    /** Test hooks (the user's hand on the map); main code never calls them. */
    public List<Marker> standInMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Circle> standInCircles() {
        return new ArrayList<>(circles);
    }

    public List<Polyline> standInPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<GroundOverlay> standInGroundOverlays() {
        return new ArrayList<>(overlays);
    }

    public void standInLongClick(LatLng point) {
        if (longClickListener != null) longClickListener.onMapLongClick(point);
    }

    public boolean standInClickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    public void standInDrag(CameraUpdate update) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_GESTURE);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
