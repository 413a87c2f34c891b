/*
 * Parses one page of submitted forms into SubmittedForm objects and keeps the page's paging flags
 * and display texts beside them. Each parse clears the list and then overwrites every other field.
 * hasMore and currentPage are public fields, and the rest are read through the getters.
 */
package mobi.ixtevan.raylibrary.comm.handlers;

import java.util.ArrayList;

import mobi.ixtevan.http.handler.BaseHandler;
import mobi.ixtevan.http.json.JSONArray;
import mobi.ixtevan.http.json.JSONObject;
import mobi.ixtevan.raylibrary.features.forms.SubmittedForm;

/**
 * One page of submitted forms (Petition.getSubmittedList): {"response": {"forms": [SubmittedForm...],
 * "has_more" (boolean), "current_page", "category_label_name", "no_content_text", "next_view_title"}}.
 */
public class ReportedFormHandler extends BaseHandler {

    /**
     * Read directly by callers, which have no getter for either field.
     */
    public boolean hasMore;
    public int currentPage;
    private final ArrayList<SubmittedForm> forms = new ArrayList<>();
    private String categoryLabelName;
    private String noContentText;
    private String nextViewTitle;

    @Override
    protected void onParse(JSONObject json) throws Exception {
        JSONObject response = json.getJSONObject("response");
        // Cleared so a reused handler shows only this page's forms.
        forms.clear();
        JSONArray arrForms = response.optJSONArray("forms");
        if (arrForms != null) {
            for (int i = 0; i < arrForms.length(); i++) {
                forms.add(new SubmittedForm(arrForms.getJSONObject(i)));
            }
        }
        hasMore = response.optBoolean("has_more");
        // Falls back to 1 when the server omits the page number, so a missing value reads as the
        // first page.
        currentPage = response.optInt("current_page", 1);
        categoryLabelName = response.optString("category_label_name");
        noContentText = response.optString("no_content_text");
        nextViewTitle = response.optString("next_view_title");
    }

    public ArrayList<SubmittedForm> getForms() {
        return forms;
    }

    public String getCategoryLabelName() {
        return categoryLabelName;
    }

    public String getNoContentText() {
        return noContentText;
    }

    public String getNextViewTitle() {
        return nextViewTitle;
    }
}
