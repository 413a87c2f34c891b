/*
 * Builds one label and one spinner per server filter, in the order of the filters map. Spinner
 * position 0 is "Any", and position i+1 stands for option i. newInstance copies the filters and
 * the earlier choices into the arguments and keeps the callback in a field, and onCreate restores
 * both maps. Spinners start on the earlier choices. Apply maps each spinner position back to an
 * option value and sends the non-"Any" ones keyed by query parameter. Clear only reports that the
 * filters were cleared, and both buttons close the screen.
 */
package mobi.ixtevan.raylibrary.common.searchfilter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.BaseFragment;
import mobi.ixtevan.raylibrary.common.searchfilter.model.SearchFilter;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Lets the user pick a value for each filter ("Any" leaves it out). Apply sends the chosen values,
 * Clear sends that no filter is set; both close the screen. The choices stay selected while the
 * screen is reopened from the same search bar.
 */
public class SearchFilterFragment extends BaseFragment {

    private static final String ARG_FILTERS = "ARG_FILTERS";
    private static final String ARG_CHOSEN = "ARG_CHOSEN";

    /**
     * Keyed by query parameter; the LinkedHashMap keeps the given order for both the screen and
     * the params Apply sends.
     */
    private LinkedHashMap<String, SearchFilter> filters = new LinkedHashMap<>();
    /**
     * Query parameter to earlier value; used only to preselect the spinners.
     */
    private Map<String, String> chosen = new HashMap<>();
    private SearchFilterCallback callback;
    /**
     * Same keys as filters, so Apply can find each filter's spinner.
     */
    private final Map<String, Spinner> spinners = new HashMap<>();

    public static SearchFilterFragment newInstance(Map<String, SearchFilter> filters, Map<String, String> chosen,
                                                   SearchFilterCallback callback) {
        SearchFilterFragment fragment = new SearchFilterFragment();
        Bundle args = new Bundle();
        // A LinkedHashMap copy keeps the filter order through the bundle, and both copies are
        // Serializable.
        args.putSerializable(ARG_FILTERS, new LinkedHashMap<>(filters));
        args.putSerializable(ARG_CHOSEN, new HashMap<>(chosen));
        fragment.setArguments(args);
        fragment.callback = callback;
        return fragment;
    }

    /** A fragment the system recreated has no callback until its search bar hands it one again. */
    public void setCallback(SearchFilterCallback callback) {
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // chosen is restored only together with filters; without ARG_FILTERS both keep their empty
        // defaults.
        if (getArguments() != null && getArguments().getSerializable(ARG_FILTERS) != null) {
            filters = (LinkedHashMap<String, SearchFilter>) getArguments().getSerializable(ARG_FILTERS);
            chosen = (Map<String, String>) getArguments().getSerializable(ARG_CHOSEN);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_filter, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout list = view.findViewById(R.id.filters_container);
        for (Map.Entry<String, SearchFilter> entry : filters.entrySet()) {
            TextView label = new TextView(requireContext());
            label.setText(entry.getValue().getTitle());
            list.addView(label);

            List<String> titles = new ArrayList<>();
            // The "Any" entry takes position 0 and shifts each option down by one.
            titles.add(getString(R.string.filter_any));
            for (SearchFilter.Option option : entry.getValue().getOptions()) {
                titles.add(option.getTitle());
            }
            Spinner spinner = new Spinner(requireContext());
            spinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, titles));
            String value = chosen.get(entry.getKey());
            // A chosen value is matched to its option and selected one place further down, e.g.
            // value "2" among option values ["1","2"] gives setSelection(2). An unknown or missing
            // value leaves the spinner on "Any".
            for (int i = 0; i < entry.getValue().getOptions().size(); i++) {
                if (value != null && value.equals(entry.getValue().getOptions().get(i).getValue())) spinner.setSelection(i + 1);
            }
            list.addView(spinner);
            spinners.put(entry.getKey(), spinner);
        }

        view.findViewById(R.id.filter_apply).setOnClickListener(v -> {
            Map<String, String> params = new LinkedHashMap<>();
            for (Map.Entry<String, SearchFilter> entry : filters.entrySet()) {
                // Never null here, since the loop above put a spinner for every filter key.
                int position = spinners.get(entry.getKey()).getSelectedItemPosition();
                // Position 0 ("Any") leaves the parameter out, and position p maps back to option
                // p-1.
                if (position > 0) {
                    params.put(entry.getKey(), entry.getValue().getOptions().get(position - 1).getValue());
                }
            }
            if (callback != null) callback.onSearchForParams(params);
            onBackPressed();
        });
        // Sends no values and does not change chosen.
        view.findViewById(R.id.filter_clear).setOnClickListener(v -> {
            if (callback != null) callback.onFilterCleared();
            onBackPressed();
        });
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(R.string.filter, RayToolbar.Type.SUB, true);
    }

    @Override
    public String getGAName() {
        return "Search Filter Screen";
    }
}
