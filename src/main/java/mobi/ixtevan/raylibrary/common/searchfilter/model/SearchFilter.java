package mobi.ixtevan.raylibrary.common.searchfilter.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A filter the server offers for a search (keyed by its query parameter where it is listed): a
 * title and the values to choose from, e.g. {"title":"Bedrooms","options":[{"value":"2","title":"2
 * bedrooms"}]}.
 */
public class SearchFilter implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private List<Option> options;

    public SearchFilter() {
    }

    public SearchFilter(String title, List<Option> options) {
        this.title = title;
        this.options = options;
    }

    public String getTitle() {
        return title;
    }

    public List<Option> getOptions() {
        return options == null ? new ArrayList<>() : options;
    }

    public static class Option implements Serializable {

        private static final long serialVersionUID = 1L;

        private String value;
        private String title;

        public Option() {
        }

        public Option(String value, String title) {
            this.value = value;
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public String getTitle() {
            return title == null ? value : title;
        }
    }
}
