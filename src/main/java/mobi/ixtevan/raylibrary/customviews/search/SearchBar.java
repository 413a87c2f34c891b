/*
 * A collapsible search bar that turns keyboard search actions, optional debounced typing and a
 * close button into Callback events, and can show a filter button that opens SearchFilterFragment.
 * Filter results come back through an inner SearchFilterCallback, which records them in
 * chosenFilters, forwards them to the caller's filter callback and toggles a dot marker.
 * triggerSearchOnTextChanges does nothing while no callback is set, so setCallback has to come
 * first. The filter button gets its click action only from setupSearchFilter.
 */
package mobi.ixtevan.raylibrary.customviews.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.common.searchfilter.model.SearchFilter;
import mobi.ixtevan.raylibrary.common.searchfilter.ui.SearchFilterCallback;
import mobi.ixtevan.raylibrary.common.searchfilter.ui.SearchFilterFragment;
import mobi.ixtevan.raylibrary.databinding.SearchViewBinding;
import mobi.ixtevan.raylibrary.utils.S;

public class SearchBar extends ConstraintLayout {

    private SearchViewBinding binding;
    private Callback callback;
    /** The filter values last applied, shown again when the filter screen reopens. */
    private final Map<String, String> chosenFilters = new HashMap<>();

    public SearchBar(Context context) {
        super(context);
        init();
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        binding = SearchViewBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // A null event means an IME action such as the keyboard's search button. The hardware
        // Enter key arrives as a down event and then an up event.
        binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // ignore the key release so the search fires only once
            if(event != null && event.getAction() == KeyEvent.ACTION_UP){
                return false;
            }
            S.hideKeyboardNew(getContext(), this);
            // A null text is sent as an empty string, so onSearchForText never receives null from
            // this path.
            if(callback != null)
                callback.onSearchForText(binding.searchEditText.getText() == null ? "" : binding.searchEditText.getText().toString());

            return true;
        });
        binding.closeIcon.setOnClickListener(v -> {
            S.hideKeyboardNew(getContext(), this);
            // The text is cleared before the bar hides, so a later show starts empty.
            // onSearchCleared fires after the bar is already gone.
            binding.searchEditText.getText().clear();
            hide();
            if(callback != null)
                callback.onSearchCleared();
        });
    }

    public void show(){
        setVisibility(VISIBLE);
        S.showSoftKeyboard(getContext(), binding.searchEditText);
    }
    public void hide(){
        setVisibility(GONE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback{
        void onSearchForText(String query);
        void onSearchCleared();
    }

    /**
     * RxBinding emits the current text on subscribe, so the existing text, often empty, is also
     * sent once after the delay. Text is trimmed, and only the last value after 500 ms without
     * typing is sent: typing "abc" quickly gives one call with "abc". debounce emits on a
     * background scheduler, so results are moved to the main thread. The callback field is read at
     * each emission, so a later setCallback changes who receives the text.
     */
    public void triggerSearchOnTextChanges() {
        if(callback == null)
            return;

        RxTextView.textChangeEvents(binding.searchEditText)
                .map(event -> event.getText().toString().trim())
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    callback.onSearchForText(s);
                }, Throwable::printStackTrace);
    }

    public void setupSearchFilter(RayBaseActivity activity,
                                  Map<String, SearchFilter> filters,
                                  SearchFilterCallback callback){
        // With no filters the filter button is hidden and nothing else is set up.
        if(filters == null || filters.isEmpty()){
            binding.filterContainer.setVisibility(GONE);
            return;
        }
        binding.filterContainer.setVisibility(VISIBLE);
        SearchFilterCallback filterCallback = new SearchFilterCallback() {
            @Override
            public void onSearchForParams(Map<String, String> params) {
                // Inside this class callback means the setupSearchFilter parameter, not the bar's
                // Callback field. The map is replaced rather than merged, so it always holds the
                // last applied set, and an empty set hides the dot.
                chosenFilters.clear();
                chosenFilters.putAll(params);
                if(callback != null)
                    callback.onSearchForParams(params);
                binding.blueDot.setVisibility(params.isEmpty() ? GONE : VISIBLE);
            }

            @Override
            public void onFilterCleared() {
                chosenFilters.clear();
                if(callback != null)
                    callback.onFilterCleared();
                binding.blueDot.setVisibility(GONE);
            }
        };
        // A filter screen the system restored was opened from an earlier bar: it now reports here.
        Fragment restored = activity.getSupportFragmentManager().findFragmentByTag(SearchFilterFragment.class.getName());
        if (restored instanceof SearchFilterFragment) ((SearchFilterFragment) restored).setCallback(filterCallback);
        // The live chosenFilters map is passed on each open so the screen can show the last
        // applied values.
        binding.filterContainer.setOnClickListener(v ->
            activity.addFragment(SearchFilterFragment.newInstance(filters, chosenFilters, filterCallback))
        );
    }
}
