/*
 * Parses a restaurants response into Restaurant objects in server order, along with a separate
 * count, clearing the list on every parse.
 */
package mobi.ixtevan.raylibrary.comm.handlers;

import java.util.ArrayList;

import mobi.ixtevan.http.handler.BaseHandler;
import mobi.ixtevan.http.json.JSONArray;
import mobi.ixtevan.http.json.JSONObject;
import mobi.ixtevan.raylibrary.object.Restaurant;

/**
 * Restaurants of a domain and the count of the user's orders (Petition.getRestaurants):
 * {"response": {"restaurants": [{"id", "name", "description", "image_url"}], "count"}}.
 */
public class RestaurantsHandler extends BaseHandler {

    private final ArrayList<Restaurant> restaurants = new ArrayList<>();
    private int count;

    @Override
    protected void onParse(JSONObject json) throws Exception {
        JSONObject response = json.getJSONObject("response");
        // Cleared so a reused handler holds only this response's restaurants.
        restaurants.clear();
        JSONArray arrRestaurants = response.optJSONArray("restaurants");
        if (arrRestaurants != null) {
            for (int i = 0; i < arrRestaurants.length(); i++) {
                restaurants.add(new Restaurant(arrRestaurants.getJSONObject(i)));
            }
        }
        // Read from the server on its own and not taken from restaurants.size().
        count = response.optInt("count");
    }

    public ArrayList<Restaurant> getRestaurants() {
        return restaurants;
    }

    public int getCount() {
        return count;
    }
}
