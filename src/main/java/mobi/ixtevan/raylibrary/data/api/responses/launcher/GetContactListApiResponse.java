/*
 * Holds the contact list a request returned, as chat users; the list is stored and handed back as
 * the same reference, with no copy.
 */
package mobi.ixtevan.raylibrary.data.api.responses.launcher;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.object.chat.User;

public class GetContactListApiResponse extends ApiResponse {

    private final ArrayList<User> contacts;

    public GetContactListApiResponse(ArrayList<User> contacts) {
        this.contacts = contacts;
    }

    public ArrayList<User> getContacts() {
        return contacts;
    }
}
