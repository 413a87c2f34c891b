package mobi.ixtevan.raylibrary.common.searchablelistpicker.model;

import java.io.Serializable;

/**
 * A row of SearchableListPickerFragment; the search matches its title.
 */
public interface SearchablePickerItem extends Serializable {

    String getTitle();
}
