package mobi.ixtevan.raylibrary.common.searchfilter.ui;

import java.util.Map;

/**
 * Told the chosen filter values (query parameter to value) or that the filters were cleared.
 */
public interface SearchFilterCallback {

    void onSearchForParams(Map<String, String> params);

    void onFilterCleared();
}
