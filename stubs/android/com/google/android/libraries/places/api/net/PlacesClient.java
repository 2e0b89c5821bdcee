// Stand-in for Google Places' PlacesClient: searches the list of Places.StandIn by substring of name or address.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PlacesClient {
    private final List<Place> places;

    public PlacesClient(List<Place> places) {
        this.places = places;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim();
        String q = query.toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> found = new ArrayList<>();
        for (Place p : places) {
            // A blank query finds nothing, and matching is a plain substring test rather than the
            // real server's ranking.
            if (!q.isEmpty() && (p.getName().toLowerCase(Locale.ROOT).contains(q) || p.getAddress().toLowerCase(Locale.ROOT).contains(q))) {
                found.add(new AutocompletePrediction(p.getId(), p.getName(), p.getAddress(), query));
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(found));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        List<Place.Field> f = request.getPlaceFields();
        for (Place p : places) {
            if (!p.getId().equals(request.getPlaceId())) continue;
            LatLng at = p.getLatLng();
            LatLngBounds viewport = new LatLngBounds(new LatLng(at.latitude - 0.005, at.longitude - 0.005), new LatLng(at.latitude + 0.005, at.longitude + 0.005));
            return Tasks.forResult(new FetchPlaceResponse(new Place(f.contains(Place.Field.ID) ? p.getId() : null, f.contains(Place.Field.NAME) ? p.getName() : null,
                    f.contains(Place.Field.ADDRESS) ? p.getAddress() : null, f.contains(Place.Field.LAT_LNG) ? at : null, f.contains(Place.Field.VIEWPORT) ? viewport : null)));
        }
        // Fails with a plain Exception, where the real client fails with an ApiException carrying
        // a status code.
        return Tasks.forException(new Exception("NOT_FOUND: no place " + request.getPlaceId()));
    }
}
