/*
 * Holds the domains a request listed for the user; the list passes through the constructor and the
 * getter as the same reference, unchanged.
 */
package mobi.ixtevan.raylibrary.data.api.responses.launcher;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.object.Domain;

public class GetUserDomainsApiResponse extends ApiResponse {

    private final ArrayList<Domain> domains;

    public GetUserDomainsApiResponse(ArrayList<Domain> domains) {
        this.domains = domains;
    }

    public ArrayList<Domain> getDomains() {
        return domains;
    }
}
