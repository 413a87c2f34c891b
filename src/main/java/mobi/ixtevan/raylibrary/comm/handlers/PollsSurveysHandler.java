/*
 * Parses a page of polls and surveys into Survey objects, in server order, together with the
 * server's count. Each parse clears the list first and then reads the count, and the getters
 * return the handler's own list.
 */
package mobi.ixtevan.raylibrary.comm.handlers;

import java.util.ArrayList;

import mobi.ixtevan.http.handler.BaseHandler;
import mobi.ixtevan.http.json.JSONArray;
import mobi.ixtevan.http.json.JSONObject;
import mobi.ixtevan.raylibrary.object.Survey;

/**
 * Polls and surveys of a domain (Petition.getSurveys, Petition.getArchivedSurveys):
 * {"response": {"surveys": [{"id", "title", "description", "image_url", "is_poll", "is_answered",
 * "is_closed", "is_started" (0/1), "active_from", "active_to" (seconds)}], "count"}}.
 */
public class PollsSurveysHandler extends BaseHandler {

    private final ArrayList<Survey> pollsSurveys = new ArrayList<>();
    private int count;

    @Override
    protected void onParse(JSONObject json) throws Exception {
        JSONObject response = json.getJSONObject("response");
        // Cleared so a reused handler does not keep entries from a previous response.
        pollsSurveys.clear();
        JSONArray arrSurveys = response.optJSONArray("surveys");
        if (arrSurveys != null) {
            for (int i = 0; i < arrSurveys.length(); i++) {
                pollsSurveys.add(new Survey(arrSurveys.getJSONObject(i)));
            }
        }
        // Read from the server, not taken from pollsSurveys.size().
        count = response.optInt("count");
    }

    public ArrayList<Survey> getPollsSurveys() {
        return pollsSurveys;
    }

    public int getCount() {
        return count;
    }
}
