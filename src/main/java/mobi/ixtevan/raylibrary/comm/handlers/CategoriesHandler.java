/*
 * Reads one categories answer into fields that the caller reads after the request has run. onParse
 * rebuilds the category list from scratch and turns every item into a Due or a Form, depending on
 * the ItemType chosen at construction. It then overwrites the counters, the texts, the currency
 * and the four money totals. Missing arrays leave the lists empty. Missing scalars take the opt
 * defaults, and missing money values become null. The getters return the handler's own objects, so
 * a caller that changes the list changes the handler's state.
 */
package mobi.ixtevan.raylibrary.comm.handlers;

import java.io.Serializable;
import java.util.ArrayList;

import mobi.ixtevan.http.handler.BaseHandler;
import mobi.ixtevan.http.json.JSONArray;
import mobi.ixtevan.http.json.JSONObject;
import mobi.ixtevan.raylibrary.features.forms.Form;
import mobi.ixtevan.raylibrary.object.Category;
import mobi.ixtevan.raylibrary.object.Due;

/**
 * Categories whose items are dues (Petition.getDues) or forms (Petition.getFormsCategories):
 * {"response": {"categories": [{"id", "title", "subtitle", "items": [...]}], "count",
 * "has_receiver" (0/1), "next_view_title", "no_content_text",
 * "currency": {"id", "name"}, "balance", "total_upcoming", "total_paid", "total_due"}}.
 * The money values are numbers, absent or null when the server has none.
 */
public class CategoriesHandler extends BaseHandler {

    /**
     * What the categories hold.
     */
    public enum ItemType {DUES, FORMS}

    /**
     * Fixed at construction, so one handler always builds one kind of item.
     */
    private final ItemType itemType;
    private final ArrayList<Category> categories = new ArrayList<>();
    private int count;
    private boolean hasReceiver;
    private String nextViewTitle;
    private String noContentText;
    private Currency currency;
    /**
     * These are boxed Doubles so that null can mean "the server sent no value", which is kept
     * apart from a real 0.
     */
    private Double balance;
    private Double totalUpcoming;
    private Double totalPaid;
    private Double totalDue;

    public CategoriesHandler(ItemType itemType) {
        this.itemType = itemType;
    }

    @Override
    protected void onParse(JSONObject json) throws Exception {
        // "response" is read with get, not opt, unlike every key below, so the whole answer
        // depends on its presence.
        JSONObject response = json.getJSONObject("response");
        // Cleared first so that parsing a second answer with the same handler does not append to
        // the first answer's categories.
        categories.clear();
        JSONArray arrCategories = response.optJSONArray("categories");
        if (arrCategories != null) {
            for (int i = 0; i < arrCategories.length(); i++) {
                JSONObject objCategory = arrCategories.getJSONObject(i);
                ArrayList<Serializable> items = new ArrayList<>();
                JSONArray arrItems = objCategory.optJSONArray("items");
                if (arrItems != null) {
                    for (int j = 0; j < arrItems.length(); j++) {
                        JSONObject objItem = arrItems.getJSONObject(j);
                        // For example, a handler made with DUES turns every item of every category
                        // into a Due. The item's JSON is never inspected to choose the type.
                        items.add(itemType == ItemType.DUES ? new Due(objItem) : new Form(objItem));
                    }
                }
                // A category without an "items" array is still added, with an empty item list.
                categories.add(new Category(objCategory.optInt("id"), objCategory.optString("title"),
                        objCategory.optString("subtitle"), items));
            }
        }
        count = response.optInt("count");
        // Only the value 1 counts as true; 0, any other number, or a missing key gives false.
        hasReceiver = response.optInt("has_receiver") == 1;
        nextViewTitle = response.optString("next_view_title");
        noContentText = response.optString("no_content_text");
        JSONObject objCurrency = response.optJSONObject("currency");
        // A missing currency object still yields a Currency named "", so getCurrency is non-null
        // after any completed parse.
        currency = new Currency(objCurrency != null ? objCurrency.optString("name") : "");
        balance = optDouble(response, "balance");
        totalUpcoming = optDouble(response, "total_upcoming");
        totalPaid = optDouble(response, "total_paid");
        totalDue = optDouble(response, "total_due");
    }

    /**
     * isNull is checked first, so an absent or JSON-null key gives null instead of optDouble's
     * fallback number. For example, {"balance": 12.5} gives 12.5 and {"balance": null} gives null.
     */
    private static Double optDouble(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optDouble(key);
    }

    public ArrayList<Category> getCategoriesArrayList() {
        return categories;
    }

    public int getCount() {
        return count;
    }

    public boolean isHasReceiver() {
        return hasReceiver;
    }

    public String getNextViewTitle() {
        return nextViewTitle;
    }

    public String getNoContentText() {
        return noContentText;
    }

    public Currency getCurrency() {
        return currency;
    }

    public Double getBalance() {
        return balance;
    }

    public Double getTotalUpcoming() {
        return totalUpcoming;
    }

    public Double getTotalPaid() {
        return totalPaid;
    }

    public Double getTotalDue() {
        return totalDue;
    }

    /**
     * The currency the amounts are in ("" when the server sends none).
     */
    public static class Currency implements Serializable {

        private static final long serialVersionUID = 1L;

        private final String name;

        public Currency(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
