/*
 * Parses a contacts response into User objects in server order, clearing the list on every parse
 * so that a reused handler holds only the latest contacts.
 */
package mobi.ixtevan.raylibrary.comm.handlers;

import java.util.ArrayList;

import mobi.ixtevan.http.handler.BaseHandler;
import mobi.ixtevan.http.json.JSONArray;
import mobi.ixtevan.http.json.JSONObject;
import mobi.ixtevan.raylibrary.object.chat.User;

/**
 * The contacts of a domain (Petition.getContacts):
 * {"response": {"contacts": [{"id", "fname", "lname", "nickname", "avatarurl", "mobile_number", "deleted"}]}}.
 */
public class UsersHandler extends BaseHandler {

    private final ArrayList<User> contacts = new ArrayList<>();

    @Override
    protected void onParse(JSONObject json) throws Exception {
        JSONObject response = json.getJSONObject("response");
        // Emptied first, so a response with no contacts array leaves an empty list.
        contacts.clear();
        JSONArray array = response.optJSONArray("contacts");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                contacts.add(new User(array.getJSONObject(i)));
            }
        }
    }

    public ArrayList<User> getContacts() {
        return contacts;
    }
}
