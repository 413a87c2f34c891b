package mobi.ixtevan.raylibrary.object;

import java.io.Serializable;
import java.util.ArrayList;

import mobi.ixtevan.http.json.JSONArray;
import mobi.ixtevan.http.json.JSONObject;

/**
 * A section of the home screen: its title (shown when showTitle is set), how it is laid out
 * (layoutType, see HomeFragment: 3 vertical, 4 horizontal, 5 two features, 6 cards, 7 collection
 * squares), the ids of the features it lists and, for card sections, its cards.
 */
public class HomeCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private boolean showTitle;
    private int layoutType;
    private ArrayList<Integer> featureIds = new ArrayList<>();
    private ArrayList<Card> cards = new ArrayList<>();

    public HomeCategory() {
    }

    /**
     * Reads {"id", "title", "show_title": 0|1, "layout_type", "feature_ids": [int], "cards": [...]}.
     */
    public HomeCategory(JSONObject json) {
        if (json == null) return;
        id = json.optString("id");
        title = json.optString("title");
        showTitle = json.optInt("show_title", 0) == 1;
        layoutType = json.optInt("layout_type");

        JSONArray ids = json.optJSONArray("feature_ids");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                featureIds.add(ids.optInt(i));
            }
        }

        JSONArray cardsJson = json.optJSONArray("cards");
        if (cardsJson != null) {
            for (int i = 0; i < cardsJson.length(); i++) {
                JSONObject cardJson = cardsJson.optJSONObject(i);
                if (cardJson != null) cards.add(new Card(cardJson));
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean getShowTitle() {
        return showTitle;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public ArrayList<Integer> getFeatureIds() {
        return featureIds;
    }

    public ArrayList<Card> getCards() {
        return cards;
    }
}
