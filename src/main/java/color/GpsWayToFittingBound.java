package color;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * How GpsTrackMapper.showDevices fits the camera after drawing: to every point, to a point (the
 * camera saved when the screen was left), or not at all.
 */
public abstract class GpsWayToFittingBound {
    public static final class GpsWayToFittingBoundDefault extends GpsWayToFittingBound {
        public static final GpsWayToFittingBoundDefault INSTANCE = new GpsWayToFittingBoundDefault();
    }

    public abstract static class Point extends GpsWayToFittingBound {
        public abstract LatLng getLatLng();
    }

    public static final class GpsWayToFittingBoundCamera extends Point {
        private final CameraPosition cameraPosition;

        public GpsWayToFittingBoundCamera(CameraPosition cameraPosition) {
            this.cameraPosition = cameraPosition;
        }

        @Override
        public LatLng getLatLng() {
            return cameraPosition.target;
        }
    }

    public abstract static class None extends GpsWayToFittingBound {
    }

    public static final class GpsWayToFittingBoundNone extends None {
        public static final GpsWayToFittingBoundNone INSTANCE = new GpsWayToFittingBoundNone();
    }
}
