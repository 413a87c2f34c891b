/*
 * Turns one deals answer into two lists: categories holding Deal items, and a separate list of
 * banner deals. Both lists are emptied at the start of each parse and then refilled, so a reused
 * handler holds only the latest answer. A missing "categories", "items" or "banner" array just
 * leaves the matching list empty. The getters return the handler's own lists rather than copies.
 */
package mobi.ixtevan.raylibrary.comm.handlers;

import java.io.Serializable;
import java.util.ArrayList;

import mobi.ixtevan.http.handler.BaseHandler;
import mobi.ixtevan.http.json.JSONArray;
import mobi.ixtevan.http.json.JSONObject;
import mobi.ixtevan.raylibrary.object.Category;
import mobi.ixtevan.raylibrary.object.Deal;

/**
 * Deals of a domain (Petition.getDealsCategories):
 * {"response": {"categories": [{"id", "title", "subtitle", "items": [deal...]}], "banner": [deal...]}}
 * with deal = {"id", "title", "description", "image_url"}.
 */
public class DealsCategoriesHandler extends BaseHandler {

    private final ArrayList<Category> categories = new ArrayList<>();
    private final ArrayList<Deal> bannerItems = new ArrayList<>();

    @Override
    protected void onParse(JSONObject json) throws Exception {
        // Only "response" is required; every key below is read with opt.
        JSONObject response = json.getJSONObject("response");
        // Both lists are emptied before parsing. If parsing throws partway, they hold whatever was
        // read up to that point.
        categories.clear();
        bannerItems.clear();
        JSONArray arrCategories = response.optJSONArray("categories");
        if (arrCategories != null) {
            for (int i = 0; i < arrCategories.length(); i++) {
                JSONObject objCategory = arrCategories.getJSONObject(i);
                ArrayList<Serializable> deals = new ArrayList<>();
                JSONArray arrItems = objCategory.optJSONArray("items");
                if (arrItems != null) {
                    for (int j = 0; j < arrItems.length(); j++) {
                        deals.add(new Deal(arrItems.getJSONObject(j)));
                    }
                }
                // A category is added even when it has no "items" array; its deal list is then
                // empty.
                categories.add(new Category(objCategory.optInt("id"), objCategory.optString("title"),
                        objCategory.optString("subtitle"), deals));
            }
        }
        // The banner is read independently of the categories, so a missing categories array does
        // not prevent banner deals from loading.
        JSONArray arrBanner = response.optJSONArray("banner");
        if (arrBanner != null) {
            for (int i = 0; i < arrBanner.length(); i++) {
                bannerItems.add(new Deal(arrBanner.getJSONObject(i)));
            }
        }
    }

    public ArrayList<Category> getCategoriesArrayList() {
        return categories;
    }

    public ArrayList<Deal> getBannerItems() {
        return bannerItems;
    }
}
