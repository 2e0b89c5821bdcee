/*
 * Draws GPS devices, their tracks and named areas onto a GoogleMap, and keeps a handle to every
 * drawn object so the next redraw can remove it first. showDevices clears the previous device
 * markers, track polylines and point markers, then places one DeviceMarker per device at its
 * newest point and draws each device's time-filtered track. For the Default and Point fitting
 * modes it then repositions the markers and schedules a camera move for when the map has loaded.
 * drawAreas and drawAreaLabels likewise replace circles and text overlays for active areas,
 * tagging each with its Area so removeInvalidAreas and removeInvalidLabels can later drop those
 * that turned inactive.
 */
package color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.gps.Area;
import app.gps.GPSDevice;
import app.gps.GPSLoci;
import app.ixmerel.IconLoader;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.Place;
import com.aldatix.gpsandroid.production.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import androidx.core.content.ContextCompat;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import util.DateExtensionsKt;

public final class GpsTrackMapper {
    /**
     * Stroke color for circles of quick areas in drawAreas.
     */
    private int addButtonColor;
    private final CompositeDisposable clusterHelper;
    private final Context context;
    /**
     * Text ground overlays from drawAreaLabels; scaleLabels and removeInvalidLabels replace this
     * list with a new one.
     */
    private ArrayList<GroundOverlay> areaLabels;
    /**
     * Circles from drawAreas, each tagged with its Area; removeInvalidAreas rebuilds this list.
     */
    private ArrayList<Circle> areaShapes;
    /**
     * Set in the constructor to colorBackBaseColor at alpha 127; drawAreas fills non-quick areas
     * with it, and setFillColorOff only affects circles drawn after the call.
     */
    private int fillColorOff;
    private int fillColorOn;
    /**
     * The Lazy holders run their constructor lambdas on the first getValue and cache the result,
     * so resources and icons are read at most once per mapper.
     */
    private final Lazy gpsStrokePx$delegate;
    private final Lazy greenIcon$delegate;
    /**
     * Width in pixels of each track polyline, read once in the constructor.
     */
    private float locusStrokeWidth;
    private final GoogleMap map;
    private final Lazy markerSizePx$delegate;
    /**
     * The single marker placed by showSelectedPoint; null until the first call.
     */
    private Marker selectedMarker;
    private final Lazy thinStrokePx$delegate;
    private int textColorOn;
    private int textColorOff;
    private int transparentColor;
    /**
     * Track polylines from drawTrack, removed and cleared at the start of every showDevices.
     */
    private ArrayList<Polyline> trackPolylines;
    private final Lazy blueIcon$delegate;
    private final Lazy redIcon$delegate;
    /**
     * Scale passed to IconLoader.loadBitmap for all three loci icons.
     */
    private final float iconScale = 2.0F;
    private final double spacing = 5.0;
    /**
     * Applied as the z-index of every track polyline in drawTrack.
     */
    private final float polylineWidth = 1.0f;
    /**
     * Z-index given to every point marker in drawTrack.
     */
    private final float zIndexValue = -1.0f;
    /**
     * Dash length in pixels of the track pattern; iconWidth is the gap after each dash.
     */
    private final float dotRadius = 9.0f;
    private final float iconWidth = 24.0f;
    /**
     * One entry per device that has at least one point, rebuilt by showDevices and moved by
     * updateMarkerPositions.
     */
    private ArrayList<DeviceMarker> deviceMarkers = new ArrayList<>();
    /**
     * One marker per in-range point across all drawn tracks, removed together with the tracks.
     */
    private ArrayList<Marker> pointMarkers = new ArrayList<>();

    /**
     * Colors and stroke width are read from resources immediately, while pixel sizes and icons
     * wait for their Lazy holders, and all drawn-object lists start empty.
     */
    public GpsTrackMapper(Context context, GoogleMap googleMap) {
        // Null context or map fails here, before any field is set.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(googleMap, "googleMap");
        this.context = context;
        this.map = googleMap;
        this.clusterHelper = new CompositeDisposable();
        // Each local class is a no-argument function (super(0) gives its arity) whose invoke reads
        // one resource through the outer mapper's context.
        final class MarkerSizePx extends Lambda<Integer> implements Function0<Integer> {
            MarkerSizePx() {
                super(0);
            }

            @Override
            public final Integer invoke() {
                return GpsTrackMapper.this.context.getResources().getDimensionPixelSize(R.dimen.view_size_100dp);
            }
        }
        this.markerSizePx$delegate = LazyKt.lazy(new MarkerSizePx());
        final class ThinStrokePx extends Lambda<Integer> implements Function0<Integer> {
            ThinStrokePx() {
                super(0);
            }

            @Override
            public final Integer invoke() {
                return GpsTrackMapper.this.context.getResources().getDimensionPixelSize(R.dimen.thin_stroke_width);
            }
        }
        this.thinStrokePx$delegate = LazyKt.lazy(new ThinStrokePx());
        final class GpsStrokePx extends Lambda<Integer> implements Function0<Integer> {
            GpsStrokePx() {
                super(0);
            }

            @Override
            public final Integer invoke() {
                return GpsTrackMapper.this.context.getResources().getDimensionPixelSize(R.dimen.gps_loci_stroke_width);
            }
        }
        this.gpsStrokePx$delegate = LazyKt.lazy(new GpsStrokePx());
        final class GreenIcon extends Lambda<BitmapDescriptor> implements Function0<BitmapDescriptor> {
            GreenIcon() {
                super(0);
            }

            @Override
            public final BitmapDescriptor invoke() {
                // The bitmap is wrapped once as a BitmapDescriptor and then shared by every point
                // marker of that color.
                return BitmapDescriptorFactory.fromBitmap(IconLoader.INSTANCE.loadBitmap(GpsTrackMapper.this.context,
                        R.drawable.icon_map_loci_green_circle, GpsTrackMapper.this.iconScale));
            }
        }
        this.greenIcon$delegate = LazyKt.lazy(new GreenIcon());
        final class BlueIcon extends Lambda<BitmapDescriptor> implements Function0<BitmapDescriptor> {
            BlueIcon() {
                super(0);
            }

            @Override
            public final BitmapDescriptor invoke() {
                return BitmapDescriptorFactory.fromBitmap(IconLoader.INSTANCE.loadBitmap(GpsTrackMapper.this.context,
                        R.drawable.icon_map_loci_blue_circle, GpsTrackMapper.this.iconScale));
            }
        }
        this.blueIcon$delegate = LazyKt.lazy(new BlueIcon());
        final class RedIcon extends Lambda<BitmapDescriptor> implements Function0<BitmapDescriptor> {
            RedIcon() {
                super(0);
            }

            @Override
            public final BitmapDescriptor invoke() {
                return BitmapDescriptorFactory.fromBitmap(IconLoader.INSTANCE.loadBitmap(GpsTrackMapper.this.context,
                        R.drawable.icon_map_loci_red_circle, GpsTrackMapper.this.iconScale));
            }
        }
        this.redIcon$delegate = LazyKt.lazy(new RedIcon());
        this.textColorOn = ContextCompat.getColor(context, R.color.colorTextButtonColor);
        int baseColor = ContextCompat.getColor(context, R.color.colorBackBaseColor);
        // Keeps the base color's RGB but sets alpha to 127 of 255, so area fills are roughly half
        // transparent.
        this.fillColorOff = Color.argb(127, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
        this.textColorOff = ContextCompat.getColor(context, R.color.colorTextButtonColor);
        this.addButtonColor = ContextCompat.getColor(context, R.color.colorButtonAddColor);
        int baseColor2 = ContextCompat.getColor(context, R.color.colorBackBaseColor);
        this.fillColorOn = Color.argb(127, Color.red(baseColor2), Color.green(baseColor2), Color.blue(baseColor2));
        this.transparentColor = ContextCompat.getColor(context, R.color.transparent);
        // getDimension gives the size already converted to pixels as a float, which
        // PolylineOptions.width expects.
        this.locusStrokeWidth = context.getResources().getDimension(R.dimen.locus_stroke_width);
        this.areaShapes = new ArrayList<>();
        this.areaLabels = new ArrayList<>();
        this.trackPolylines = new ArrayList<>();
    }

    /**
     * Draws one track from the points with minimumDate <= time <= maximumDate, both ends
     * inclusive: a dashed polyline through them in time order plus a centered icon marker on each.
     * For example, points at 10:00, 11:00 and 12:00 with a range of 10:30 to 12:00 keep 11:00 and
     * 12:00. Everything drawn is recorded so showDevices can remove it.
     */
    private final void drawTrack(List<GPSLoci> locus, Date maximumDate, Date minimumDate, Color2 color2) {
        // only points between minimumDate and maximumDate are drawn
        ArrayList<GPSLoci> visibleLoci = new ArrayList<>();
        for (GPSLoci loci : locus) {
            Date time = loci.getTime();
            if (time.compareTo(minimumDate) >= 0 && time.compareTo(maximumDate) <= 0) {
                visibleLoci.add(loci);
            }
        }
        // With no point in range nothing is added, not even an empty polyline.
        if (visibleLoci.size() == 0) {
            return;
        }
        int strokeColor = colorFor(color2);
        BitmapDescriptor icon = iconFor(color2);
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(strokeColor);
        polylineOptions.width(this.locusStrokeWidth);
        // The pattern repeats a 9 px dash and a 24 px gap along the line.
        polylineOptions.pattern(CollectionsKt.listOf(new PatternItem[]{new Dash(this.dotRadius), new Gap(this.iconWidth)}));
        // Sorting by time makes the line join points chronologically, whatever order the locus
        // list has; the marker loop below needs no order.
        for (GPSLoci loci : (List<GPSLoci>) CollectionsKt.sortedWith(visibleLoci, new PointTimeComparatorA<>())) {
            polylineOptions.add(new LatLng(loci.getLat(), loci.getLon()));
        }
        Polyline drawnPolyline = this.map.addPolyline(polylineOptions);
        drawnPolyline.setZIndex(this.polylineWidth);
        // Joint type 2 is JointType.ROUND, rounding the corners between segments.
        drawnPolyline.setJointType(2);
        this.trackPolylines.add(drawnPolyline);
        for (GPSLoci loci : visibleLoci) {
            GoogleMap googleMap = this.map;
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(loci.getLat(), loci.getLon()));
            markerOptions.icon(icon);
            // Centering the anchor puts the circle icon's middle on the point.
            markerOptions.anchor(0.5f, 0.5f);
            Marker drawnMarker = googleMap.addMarker(markerOptions);
            drawnMarker.setZIndex(this.zIndexValue);
            // The point itself is kept on the marker as its tag.
            drawnMarker.setTag(loci);
            this.pointMarkers.add(drawnMarker);
        }
    }

    /**
     * Run by the map-loaded callback from showDevices, because a bounds camera update needs the
     * map to have been laid out with a size.
     */
    private static final void onMapLoadedFitCoords(GpsTrackMapper gpsTrackMapper, List<LatLng> coords, int paddingDp) {
        Intrinsics.checkNotNullParameter(gpsTrackMapper, "this$0");
        Intrinsics.checkNotNullParameter(coords, "$coords");
        gpsTrackMapper.fitBounds(coords, paddingDp);
    }

    /**
     * Only registered when the mode is Point, so the cast holds.
     */
    private static final void onMapLoadedMoveToPoint(GpsTrackMapper gpsTrackMapper, GpsWayToFittingBound gpsWayToFittingBound) {
        Intrinsics.checkNotNullParameter(gpsTrackMapper, "this$0");
        Intrinsics.checkNotNullParameter(gpsWayToFittingBound, "$gpsWayToFittingBound");
        gpsTrackMapper.map.moveCamera(CameraUpdateFactory.newLatLng(((GpsWayToFittingBound.Point) gpsWayToFittingBound).getLatLng()));
    }

    /**
     * Moves the camera without animation so every coordinate fits, with paddingDp converted to
     * pixels: 16 dp at density 2.75 gives 44 px. An empty list returns first, since
     * LatLngBounds.Builder.build throws when no point was included.
     */
    private final void fitBounds(List<LatLng> coords, int paddingDp) {
        if (coords.size() == 0) {
            return;
        }
        int paddingPx = (int) (paddingDp * this.context.getResources().getDisplayMetrics().density);
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        Iterator<LatLng> iterator = coords.iterator();
        while (iterator.hasNext()) {
            boundsBuilder.include(iterator.next());
        }
        LatLngBounds bounds = boundsBuilder.build();
        this.map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, paddingPx));
        // Caps the zoom at 15, so a single point or a tight cluster does not zoom in to street
        // level.
        if (this.map.getCameraPosition().zoom > 15.0f) {
            this.map.moveCamera(CameraUpdateFactory.zoomTo(15.0f));
        }
    }

    /**
     * The first call of each getter below runs its lambda; later calls return the cached value.
     */
    private final int getMarkerSize() {
        return ((Number) this.markerSizePx$delegate.getValue()).intValue();
    }

    private final int getThinStrokePx() {
        return ((Number) this.thinStrokePx$delegate.getValue()).intValue();
    }

    private final BitmapDescriptor getBlueIcon() {
        return (BitmapDescriptor) this.blueIcon$delegate.getValue();
    }

    private final BitmapDescriptor getGreenIcon() {
        return (BitmapDescriptor) this.greenIcon$delegate.getValue();
    }

    private final BitmapDescriptor getRedIcon() {
        return (BitmapDescriptor) this.redIcon$delegate.getValue();
    }

    /**
     * Maps each Color2 value to its track stroke color resource; any other value throws
     * NoWhenBranchMatchedException.
     */
    private final int colorFor(Color2 color2) {
        Context colorContext;
        int colorRes;
        switch (color2) {
            case Green:
                colorContext = this.context;
                colorRes = R.color.colorMapLocusStrokeGreen;
                break;
            case Blue:
                colorContext = this.context;
                colorRes = R.color.colorMapLocusStrokeBlue;
                break;
            case Red:
                colorContext = this.context;
                colorRes = R.color.colorMapLocusStrokeRed;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return ContextCompat.getColor(colorContext, colorRes);
    }

    /**
     * Same mapping as colorFor, but to the lazily loaded icon; the null check names the icon in
     * the error if loading gave null.
     */
    private final BitmapDescriptor iconFor(Color2 color2) {
        BitmapDescriptor icon;
        String iconName;
        switch (color2) {
            case Green:
                icon = getGreenIcon();
                iconName = "gpsLociGreenIcon";
                break;
            case Blue:
                icon = getBlueIcon();
                iconName = "gpsLociBlueIcon";
                break;
            case Red:
                icon = getRedIcon();
                iconName = "gpsLociRedIcon";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Intrinsics.checkNotNullExpressionValue(icon, iconName);
        return icon;
    }

    public final void setFillColorOff(int fillColorOff) {
        this.fillColorOff = fillColorOff;
    }

    public final void setTextColorOn(int textColorOn) {
        this.textColorOn = textColorOn;
    }

    /**
     * GroundOverlay.setDimensions takes a width in meters, with the height following the image's
     * aspect ratio, so every label gets the same width whatever the area's size. The list is then
     * rebuilt holding the same overlays.
     */
    public final void scaleLabels(float radius) {
        Iterable<GroundOverlay> iterable = this.areaLabels;
        // collectionSizeOrDefault uses the collection's size as capacity, or 10 for other
        // iterables.
        Collection<GroundOverlay> scaled = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (GroundOverlay overlay : iterable) {
            overlay.setDimensions(radius);
            scaled.add(overlay);
        }
        this.areaLabels = new ArrayList<>(scaled);
    }

    /**
     * Removes every previously drawn circle from the map before clearing the list, since clearing
     * alone would leave them on screen. It then adds a circle for each active area, skipping
     * inactive ones. Quick areas get addButtonColor strokes and fillColorOn; others get
     * textColorOn strokes and fillColorOff.
     */
    public final void drawAreas(List<Area> areas) {
        Intrinsics.checkNotNullParameter(areas, "areas");
        Iterator<Circle> iterator = this.areaShapes.iterator();
        while (iterator.hasNext()) {
            iterator.next().remove();
        }
        this.areaShapes.clear();
        for (Area area : areas) {
            if (area.isActive()) {
                LatLng latLng = new LatLng(area.getLat(), area.getLon());
                double radiusMeters = area.getRadiusMeters();
                GoogleMap googleMap = this.map;
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.center(latLng);
                circleOptions.radius(radiusMeters);
                circleOptions.strokeWidth(getThinStrokePx());
                int fillColor;
                if (area.isQuick()) {
                    circleOptions.strokeColor(this.addButtonColor);
                    fillColor = this.fillColorOn;
                } else {
                    circleOptions.strokeColor(this.textColorOn);
                    fillColor = this.fillColorOff;
                }
                circleOptions.fillColor(fillColor);
                Circle drawCircle = googleMap.addCircle(circleOptions);
                // The Area tag is what removeInvalidAreas reads to decide whether the circle
                // stays.
                drawCircle.setTag(area);
                this.areaShapes.add(drawCircle);
            }
        }
    }

    /**
     * Renders each active area's name into a bitmap with an off-screen TextView and places it as a
     * ground overlay centered on the area. Quick areas draw their text in transparentColor.
     * Previous labels are removed from the map first.
     */
    public final void drawAreaLabels(List<Area> areas) {
        Intrinsics.checkNotNullParameter(areas, "areas");
        Iterator<GroundOverlay> iterator = this.areaLabels.iterator();
        while (iterator.hasNext()) {
            iterator.next().remove();
        }
        this.areaLabels.clear();
        for (Area area : areas) {
            if (area.isActive()) {
                TextView textView = new TextView(this.context);
                textView.setText(area.getName());
                // Long names wrap to at most two lines inside the square view.
                textView.setMaxLines(2);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextColor(area.isQuick() ? this.transparentColor : this.textColorOff);
                textView.setBackgroundColor(0);
                textView.setWidth(getMarkerSize());
                textView.setHeight(getMarkerSize());
                // The view is never attached to a window, so it must be measured and laid out by
                // hand before draw can render anything into the canvas.
                textView.measure(getMarkerSize(), getMarkerSize());
                // ARGB_8888 keeps the area around the text transparent, since the background color
                // is 0.
                Bitmap labelBitmap = Bitmap.createBitmap(textView.getMeasuredWidth(), textView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(labelBitmap);
                textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
                textView.draw(canvas);
                LatLng latLng = new LatLng(area.getLat(), area.getLon());
                GoogleMap googleMap = this.map;
                GroundOverlayOptions overlayOptions = new GroundOverlayOptions();
                overlayOptions.image(BitmapDescriptorFactory.fromBitmap(labelBitmap));
                // The overlay is as wide in meters as the circle's diameter: a radius of 150 m
                // gives a 300 m wide label.
                overlayOptions.position(latLng, (float) (area.getRadiusMeters() * 2.0F));
                overlayOptions.anchor(0.5f, 0.5f);
                GroundOverlay drawOverlay = googleMap.addGroundOverlay(overlayOptions);
                drawOverlay.setTag(area);
                this.areaLabels.add(drawOverlay);
            }
        }
    }

    /**
     * Redraws all devices. Each device with at least one point gets a bottom-anchored marker at
     * its newest point, bound through DeviceMarker to the device, minimumDate and a color. Each
     * device's track is drawn within minimumDate..maximumDate. gpsWayToFittingBound then decides
     * the camera work: Default fits all points and Point moves to one point, both after the map
     * loads, while any other mode returns right after drawing.
     */
    public final void showDevices(List<GPSDevice> devices, int paddingDp, Date maximumDate, Date minimumDate, GpsWayToFittingBound gpsWayToFittingBound) {
        Intrinsics.checkNotNullParameter(devices, "devices");
        Intrinsics.checkNotNullParameter(maximumDate, "maximumDate");
        Intrinsics.checkNotNullParameter(minimumDate, "minimumDate");
        Intrinsics.checkNotNullParameter(gpsWayToFittingBound, "gpsWayToFittingBound");
        // Old markers, polylines and point markers are removed from the map before their lists are
        // cleared; otherwise they would stay drawn with no handle left to remove them.
        Iterator<DeviceMarker> markerIterator = this.deviceMarkers.iterator();
        while (markerIterator.hasNext()) {
            markerIterator.next().remove();
        }
        this.deviceMarkers.clear();
        Iterator<Polyline> polylineIterator = this.trackPolylines.iterator();
        while (polylineIterator.hasNext()) {
            polylineIterator.next().remove();
        }
        this.trackPolylines.clear();
        Iterator<Marker> pointIterator = this.pointMarkers.iterator();
        while (pointIterator.hasNext()) {
            pointIterator.next().remove();
        }
        this.pointMarkers.clear();
        // The color rotation starts at Green for the first device.
        Color2 color2 = Color2.Green;
        int index = 0;
        for (GPSDevice device : devices) {
            int nextIndex = index + 1;
            // Guards the index against wrapping negative past Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Sorted ascending by time, so the last element is the newest point; an empty locus
            // gives null, and the device is skipped while index still advances.
            GPSLoci latestLoci = (GPSLoci) CollectionsKt.lastOrNull(CollectionsKt.sortedWith(device.getLocus(), new PointTimeComparatorB<>()));
            if (latestLoci == null) {
                index = nextIndex;
                continue;
            }
            GoogleMap googleMap = this.map;
            MarkerOptions markerOptions = new MarkerOptions();
            // Anchoring at bottom-center puts the tip of the marker image on the point.
            markerOptions.anchor(0.5f, 1.0f);
            markerOptions.position(new LatLng(latestLoci.getLat(), latestLoci.getLon()));
            Marker marker = googleMap.addMarker(markerOptions);
            Intrinsics.checkNotNullExpressionValue(marker, "marker");
            DeviceMarker deviceMarker = new DeviceMarker(this.context, marker, null, 0, 12, null);
            deviceMarker.bind(device, minimumDate, color2);
            // The z-index equals the device's position in the list, so later devices stack above
            // earlier ones.
            marker.setZIndex(index);
            marker.setTag(device);
            this.deviceMarkers.add(deviceMarker);
            // the next device gets the next color only if it has a point within the last day
            GPSLoci recentLoci = null;
            for (GPSLoci loci : device.getLocus()) {
                // plusSeconds with -86400 gives a cutoff 24 hours before maximumDate: for 18:00 it
                // is 18:00 on the previous day. The first point at or after it is enough to
                // advance the color.
                if (loci.getTime().compareTo(DateExtensionsKt.plusSeconds(maximumDate, -86400.0)) >= 0) {
                    recentLoci = loci;
                    break;
                }
            }
            if (recentLoci != null) {
                color2 = color2.getNextColor();
            }
            index = nextIndex;
        }
        // This loop repeats the same color rule as the marker loop, so each device's track uses
        // the color its marker received. A device with an empty locus advances neither loop,
        // because drawTrack returns early and no recent point exists.
        Color2 trackColor = Color2.Green;
        for (GPSDevice device : devices) {
            drawTrack(device.getLocus(), maximumDate, minimumDate, trackColor);
            GPSLoci recentLoci = null;
            for (GPSLoci loci : device.getLocus()) {
                if (loci.getTime().compareTo(DateExtensionsKt.plusSeconds(maximumDate, -86400.0)) >= 0) {
                    recentLoci = loci;
                    break;
                }
            }
            if (recentLoci != null) {
                trackColor = trackColor.getNextColor();
            }
        }
        // Any mode other than Default and Point, None included, returns here without moving
        // markers or the camera.
        if (!(gpsWayToFittingBound instanceof GpsWayToFittingBound.GpsWayToFittingBoundDefault ? true : gpsWayToFittingBound instanceof GpsWayToFittingBound.Point)) {
            if (gpsWayToFittingBound instanceof GpsWayToFittingBound.None) {
                return;
            } else {
                return;
            }
        }
        // Moves each marker from its newest point overall to its newest point inside the date
        // range.
        updateMarkerPositions(maximumDate, minimumDate);
        if (gpsWayToFittingBound instanceof GpsWayToFittingBound.GpsWayToFittingBoundDefault) {
            // Bounds are built from every point of every device, not only those in the date range.
            Collection locusList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(devices, 10));
            Iterator<GPSDevice> deviceIterator = devices.iterator();
            while (deviceIterator.hasNext()) {
                locusList.add(deviceIterator.next().getLocus());
            }
            Iterable allLoci = CollectionsKt.flatten(locusList);
            List<LatLng> coords = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allLoci, 10));
            for (GPSLoci loci : (Iterable<GPSLoci>) allLoci) {
                coords.add(new LatLng(loci.getLat(), loci.getLon()));
            }
            GpsTrackMapper mapper = this;
            // The fit waits until the map reports it has loaded; a later showDevices call replaces
            // this callback.
            this.map.setOnMapLoadedCallback(() -> onMapLoadedFitCoords(mapper, coords, paddingDp));
            return;
        }
        if (gpsWayToFittingBound instanceof GpsWayToFittingBound.Point) {
            GpsTrackMapper mapper = this;
            this.map.setOnMapLoadedCallback(() -> onMapLoadedMoveToPoint(mapper, gpsWayToFittingBound));
        } else if (gpsWayToFittingBound instanceof GpsWayToFittingBound.None) {
            return;
        } else {
            return;
        }
    }

    /**
     * Keeps at most one selection marker: any earlier one is removed before a default marker is
     * added at the new position.
     */
    public final void showSelectedPoint(double lat, double lon) {
        Marker marker = this.selectedMarker;
        if (marker != null) {
            marker.remove();
        }
        this.selectedMarker = null;
        GoogleMap googleMap = this.map;
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(lat, lon));
        Unit unit = Unit.INSTANCE;
        this.selectedMarker = googleMap.addMarker(markerOptions);
    }

    /**
     * Animates to the center of the place's viewport when it has one, and otherwise to the place's
     * own LatLng, at the given zoom in both cases.
     */
    public final void moveToPlace(Place place, float zoom) {
        CameraUpdate newLatLngZoom;
        Intrinsics.checkNotNullParameter(place, "place");
        LatLngBounds viewport = place.getViewport();
        if (viewport == null) {
            newLatLngZoom = CameraUpdateFactory.newLatLngZoom(place.getLatLng(), zoom);
        } else {
            newLatLngZoom = CameraUpdateFactory.newLatLngZoom(viewport.getCenter(), zoom);
            if (newLatLngZoom == null) {
                newLatLngZoom = CameraUpdateFactory.newLatLngZoom(place.getLatLng(), zoom);
            }
        }
        this.map.animateCamera(newLatLngZoom);
    }

    public final GoogleMap getMap() {
        return this.map;
    }

    /**
     * Reads isActive from the Area stored as each circle's tag when it was drawn, removes the
     * circles of inactive areas from the map, and keeps the rest in a new list.
     */
    public final void removeInvalidAreas() {
        Iterable<Circle> iterable = this.areaShapes;
        ArrayList<Circle> remaining = new ArrayList<>();
        for (Circle circle : iterable) {
            Object tag = circle.getTag();
            Area area = tag instanceof Area ? (Area) tag : null;
            if (area != null) {
                if (!area.isActive()) {
                    circle.remove();
                    circle = null;
                }
                if (circle != null) {
                    remaining.add(circle);
                }
            }
        }
        this.areaShapes = new ArrayList<>(remaining);
    }

    /**
     * Same as removeInvalidAreas, for the label overlays from drawAreaLabels.
     */
    public final void removeInvalidLabels() {
        Iterable<GroundOverlay> iterable = this.areaLabels;
        ArrayList<GroundOverlay> remaining = new ArrayList<>();
        for (GroundOverlay overlay : iterable) {
            Object tag = overlay.getTag();
            Area area = tag instanceof Area ? (Area) tag : null;
            if (area != null) {
                if (!area.isActive()) {
                    overlay.remove();
                    overlay = null;
                }
                if (overlay != null) {
                    remaining.add(overlay);
                }
            }
        }
        this.areaLabels = new ArrayList<>(remaining);
    }

    /**
     * Moves each device marker to the newest point with minimumTime <= point time <= time. If none
     * exists, it moves to the earliest point at or after minimumTime; if there is none of those
     * either, the marker stays. For points at 09:00, 10:00 and 11:00 with minimumTime 09:30: time
     * 10:30 gives 10:00, and time 09:20 gives 10:00 as the first point after the minimum.
     */
    public final void updateMarkerPositions(final Date time, final Date minimumTime) {
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(minimumTime, "minimumTime");
        Iterator<DeviceMarker> iterator = this.deviceMarkers.iterator();
        while (iterator.hasNext()) {
            DeviceMarker deviceMarker = iterator.next();
            Object tag = deviceMarker.getMarker().getTag();
            GPSDevice device = tag instanceof GPSDevice ? (GPSDevice) tag : null;
            // Markers whose tag is not a GPSDevice are left where they are.
            if (device == null) {
                continue;
            }
            // Ascending order makes the last element of untilTime the newest point and the first
            // element of afterMinimum the earliest.
            List<GPSLoci> sortedLoci = (List<GPSLoci>) CollectionsKt.sortedWith(device.getLocus(), new PointTimeComparatorC<>());
            ArrayList<GPSLoci> afterMinimum = new ArrayList<>();
            for (GPSLoci loci : sortedLoci) {
                if (loci.getTime().compareTo(minimumTime) >= 0) {
                    afterMinimum.add(loci);
                }
            }
            ArrayList<GPSLoci> untilTime = new ArrayList<>();
            for (GPSLoci loci : afterMinimum) {
                if (loci.getTime().compareTo(time) <= 0) {
                    untilTime.add(loci);
                }
            }
            // latest point up to the time, else the first point after the minimum time
            GPSLoci currentLoci = (GPSLoci) CollectionsKt.lastOrNull(untilTime);
            // The firstOrNull fallback is tried only when no point lies at or before time.
            if (currentLoci != null || (currentLoci = (GPSLoci) CollectionsKt.firstOrNull(afterMinimum)) != null) {
                deviceMarker.getMarker().setPosition(new LatLng(currentLoci.getLat(), currentLoci.getLon()));
            }
        }
    }
}
