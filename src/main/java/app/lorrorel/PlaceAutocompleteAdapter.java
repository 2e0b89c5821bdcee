/*
 * An ArrayAdapter whose Filter does no matching of its own. On a worker thread it only trims the
 * typed text. On the main thread it hands that text to search, which replaces the whole list with
 * the Places client's predictions. onItemClick turns a chosen row into a place fetch. The listener
 * is optional, and every callback is skipped while it is null. Rows use the platform two-line
 * layout, and the parts of each prediction that match the query are set in bold.
 */
package app.lorrorel;

import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Arrays;

/**
 * Place suggestions for the search box: filtering asks the Places client for predictions of the
 * typed text (only the latest query's answer is shown); a tapped row is reported, then its place
 * is fetched and reported.
 */
public final class PlaceAutocompleteAdapter extends ArrayAdapter<AutocompletePrediction> implements AdapterView.OnItemClickListener {

    /**
     * A tap calls onPredictionSelected at once, then one of the other two callbacks when the fetch
     * finishes.
     */
    public interface PlaceSelectionListener {
        void onPredictionSelected(AutocompletePrediction prediction);

        void onPlaceFetched(Place place);

        void onPlaceFetchFailed(Exception exception);
    }

    /**
     * The Places library applies this span to the ranges of a prediction's text that matched the
     * query.
     */
    private static final StyleSpan MATCH_STYLE = new StyleSpan(Typeface.BOLD);

    private final PlacesClient placesClient;

    private PlaceSelectionListener placeSelectionListener;

    /**
     * The query of the most recent search. Answers for any other query are dropped, so a slow
     * earlier answer cannot overwrite a newer list.
     */
    private String latestQuery = "";

    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null constraint becomes an empty string, so search always gets a non-null query.
            // Because of the trim, typing only spaces clears the list instead of sending a
            // request. The filter returns the query itself, not any matches.
            results.values = constraint == null ? "" : constraint.toString().trim();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // publishResults runs on the main thread, so search and the list changes it makes
            // happen there.
            search((String) results.values);
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // This is the text put into the search box when a suggestion is chosen: the primary
            // text without any styling.
            return ((AutocompletePrediction) resultValue).getPrimaryText(null);
        }
    };

    public PlaceAutocompleteAdapter(FragmentActivity activity, PlacesClient placesClient) {
        // ArrayAdapter fills text1 with toString; getView then overwrites text1 and text2 with the
        // styled prediction texts.
        super(activity, android.R.layout.simple_list_item_2, android.R.id.text1);
        this.placesClient = placesClient;
    }

    public void setPlaceSelectionListener(PlaceSelectionListener placeSelectionListener) {
        this.placeSelectionListener = placeSelectionListener;
    }

    private void search(String query) {
        // The query is recorded before the empty check, so an empty query also invalidates any
        // answer still on its way.
        latestQuery = query;
        if (query.isEmpty()) {
            clear();
            return;
        }
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder().setQuery(query).build();
        placesClient.findAutocompletePredictions(request).addOnSuccessListener(response -> {
            // Example: typing "pa" then "par" sends two requests. If "pa" answers last,
            // latestQuery is "par" and that answer is ignored.
            if (!query.equals(latestQuery)) return;
            // Auto-notify is turned off so that clear and addAll don't each redraw the list.
            // ArrayAdapter's notifyDataSetChanged redraws once and turns auto-notify back on.
            setNotifyOnChange(false);
            clear();
            addAll(response.getAutocompletePredictions());
            notifyDataSetChanged();
        });
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        AutocompletePrediction prediction = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(prediction.getPrimaryText(MATCH_STYLE));
        ((TextView) row.findViewById(android.R.id.text2)).setText(prediction.getSecondaryText(MATCH_STYLE));
        return row;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AutocompletePrediction prediction = getItem(position);
        // A null entry is dropped before anything is reported or fetched.
        if (prediction == null) return;
        if (placeSelectionListener != null) placeSelectionListener.onPredictionSelected(prediction);
        // Only the id, name, coordinates and viewport are requested, so those are the only fields
        // filled on the fetched place.
        FetchPlaceRequest request = FetchPlaceRequest.newInstance(prediction.getPlaceId(),
                Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.VIEWPORT));
        placesClient.fetchPlace(request)
                .addOnSuccessListener(response -> {
                    if (placeSelectionListener != null) placeSelectionListener.onPlaceFetched(response.getPlace());
                })
                .addOnFailureListener(e -> {
                    if (placeSelectionListener != null) placeSelectionListener.onPlaceFetchFailed(e);
                });
    }
}
