package mobi.ixtevan.raylibrary.object;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A titled group of items shown as one tab (deals, dues or forms); the handler that reads the
 * answer decides what the items are.
 */
public class Category implements Serializable {

    private static final long serialVersionUID = -6407514590815417340L;

    private final int id;
    private final String title;
    private final String subtitle;
    private final ArrayList<Serializable> items;

    public Category(int id, String title, String subtitle, ArrayList<Serializable> items) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.items = items != null ? items : new ArrayList<>();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ArrayList<Serializable> getItems() {
        return items;
    }
}
