// Stand-in for Google Places' Places: needs no API key; answers from the small list in StandIn.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Places {
    private static volatile boolean initialized;

    private Places() {
    }

    /**
     * The key is ignored and nothing reaches a server, whereas the real library uses it to
     * authorize Places requests.
     */
    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static PlacesClient createClient(Context context) {
        if (!initialized) throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient(StandIn.places);
    }

    /** The places searched (name, address, position). */
    public static final class StandIn {
        static final List<Place> places = new CopyOnWriteArrayList<>();

        static {
            add("Tokyo Station", "1 Marunouchi, Chiyoda City, Tokyo", 35.681236, 139.767125);
            add("Imperial Palace", "1-1 Chiyoda, Chiyoda City, Tokyo", 35.685175, 139.7528);
            add("Tokyo Tower", "4-2-8 Shibakoen, Minato City, Tokyo", 35.658581, 139.745433);
            add("Tokyo Skytree", "1-1-2 Oshiage, Sumida City, Tokyo", 35.710063, 139.8107);
            add("Shinjuku Station", "3-38-1 Shinjuku, Shinjuku City, Tokyo", 35.690921, 139.700258);
            add("Shibuya Station", "2-24 Shibuya, Shibuya City, Tokyo", 35.658034, 139.701636);
            add("Ueno Park", "Uenokoen, Taito City, Tokyo", 35.714765, 139.773516);
            add("Osaka Station", "3-1-1 Umeda, Kita Ward, Osaka", 34.702485, 135.495951);
            add("Kyoto Station", "Higashishiokoji, Shimogyo Ward, Kyoto", 34.985849, 135.758767);
        }

        public static void add(String name, String address, double lat, double lng) {
            // Ids are place- plus the list size at the time, so the seed list gives place-0 to
            // place-8, unlike real opaque ids.
            places.add(new Place("place-" + places.size(), name, address, new LatLng(lat, lng), null));
        }
    }
}
