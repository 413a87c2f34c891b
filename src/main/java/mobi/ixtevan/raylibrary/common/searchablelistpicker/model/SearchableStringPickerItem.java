package mobi.ixtevan.raylibrary.common.searchablelistpicker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker row that is just a text.
 */
public class SearchableStringPickerItem implements SearchablePickerItem {

    private static final long serialVersionUID = 1L;

    private final String title;

    public SearchableStringPickerItem(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * One row per text, in the same order.
     */
    public static ArrayList<SearchablePickerItem> toList(List<String> texts) {
        ArrayList<SearchablePickerItem> items = new ArrayList<>();
        if (texts != null) {
            for (String text : texts) items.add(new SearchableStringPickerItem(text));
        }
        return items;
    }
}
