/*
 * These tests cover forms and requests. They seed forms and submissions through backend.forms,
 * open the forms feature from the home screen and move on to submitting, my submitted forms, the
 * archive and details. Each check is either a text found under a window's decor view or a count
 * and row texts of a RecyclerView, awaited with Host.waitFor. Paging is exercised by scrolling the
 * list and waiting for its item count to grow. Submissions are also checked in backend.store's
 * form_submissions.
 */
package mobi.ixtevan.raylibrary.features.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Map;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.activity.SubmitFormDynamicActivity;
import mobi.ixtevan.raylibrary.base.FragmentContainerActivity;
import mobi.ixtevan.raylibrary.features.forms.myforms.MyFormsActivity;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;
import mobi.ixtevan.raylibrary.utils.features.FeatureActionHelper;
import mobi.ixtevan.raylibrary.view.DynamicFieldView.material.DynamicFieldMaterialView;

import org.junit.Test;

import standin.backend.Store;

/** Forms and requests, opened from the home screen's "forms" feature of the user's community. */
public class FormsTest extends ProgramTest {

    private static View root(Activity a) {
        // The decor view covers the whole window, toolbars included, so Host.shows and Host.texts
        // search everything the activity shows.
        return a.getWindow().getDecorView();
    }

    private Map<String, Object> form(String name) {
        // Returns the seeded form with that name.
        return backend.forms.form(1, "forms", name);
    }

    private Store.User neighbour(String first, String last) {
        // store.nextId keeps each added neighbour's phone number unique.
        return backend.account.addUser("+4477009" + backend.store.nextId(), first, last);
    }

    /** The form categories screen, once the server's answer is shown. */
    private static Activity openForms(MainActivity main) throws Exception {
        FeatureActionHelper.openFeature(main, DomainManager.getActiveDomain().getFeatureByName("forms"));
        Activity screen = Host.opened(main, FragmentContainerActivity.class);
        assertTrue(Host.waitFor(() -> Host.shows(root(screen), "My submitted forms"), 10000));
        return screen;
    }

    /** My submitted forms, through the categories screen's upper row. */
    private static Activity openMyForms(MainActivity main) throws Exception {
        Activity forms = openForms(main);
        // The upper row of the categories screen opens MyFormsActivity.
        forms.findViewById(R.id.layout_upper_tab).performClick();
        return Host.opened(forms, MyFormsActivity.class);
    }

    private static void search(Activity screen, String text) {
        EditText field = screen.findViewById(R.id.searchEditText);
        field.setText(text);
        // IME_ACTION_SEARCH submits the query as the keyboard's search key does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void categoriesShowTheFormsInTabsWithMyCountAndAreSearched() throws Exception {
        MainActivity main = logIn();
        backend.forms.submit(form("Parking permit"), user, null, "AB 12 CD");
        backend.forms.submit(form("Repair request"), user, null, "Door sticks");
        Activity screen = openForms(main);
        TabLayout tabs = screen.findViewById(R.id.tabLayout_categories);
        assertEquals("Maintenance", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("Services", String.valueOf(tabs.getTabAt(1).getText()));
        // Two submissions were made above, so the count reads 2.
        assertEquals("2", ((TextView) screen.findViewById(R.id.textView_count)).getText().toString());
        assertTrue(Host.waitFor(() -> Host.shows(root(screen), "Repair request"), 5000));

        search(screen, "parking");
        // While a search is active, the category tabs are hidden and only matching forms are
        // listed.
        assertTrue(Host.waitFor(() -> tabs.getVisibility() == View.GONE && Host.shows(root(screen), "Parking permit"), 10000));
        assertFalse(Host.shows(root(screen), "Repair request"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFormIsFilledCheckedSentAndThenListedInMySubmittedForms() throws Exception {
        MainActivity main = logIn();
        Activity forms = openForms(main);
        assertTrue(Host.waitFor(() -> Host.shows(root(forms), "Repair request"), 5000));
        Host.tap(root(forms), "Repair request");
        Activity fill = Host.opened(forms, SubmitFormDynamicActivity.class);
        View submit = fill.findViewById(R.id.button_submit);
        // The submit button is enabled only once the form's fields have loaded.
        assertTrue("fields loaded", Host.waitFor(submit::isEnabled, 10000));
        // The scroll view's first child holds one view per field; this form has three.
        ViewGroup fields = (ViewGroup) ((ViewGroup) fill.findViewById(R.id.fieldScrollView)).getChildAt(0);
        assertEquals(3, fields.getChildCount());
        DynamicFieldMaterialView description = (DynamicFieldMaterialView) fields.getChildAt(0);

        submit.performClick();
        // An empty required field shows its error on submit.
        assertEquals("This field is required", String.valueOf(description.getError()));
        // The pause gives any send time to reach the store before the store is checked and found
        // empty.
        Host.run(300);
        assertTrue(backend.store.select("form_submissions", s -> Store.same(s.get("user_id"), user.id)).isEmpty());

        description.getEditText().setText("Kitchen tap drips");
        submit.performClick();
        assertTrue("sent", Host.waitFor(fill::isFinishing, 10000));
        List<Map<String, Object>> sent = backend.store.select("form_submissions", s -> Store.same(s.get("user_id"), user.id));
        assertEquals(1, sent.size());
        // The first field's value is stored in the submission's fields list.
        assertEquals("Kitchen tap drips", ((List<Map<String, Object>>) sent.get(0).get("fields")).get(0).get("value"));

        forms.findViewById(R.id.layout_upper_tab).performClick();
        Activity mine = Host.opened(forms, MyFormsActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView_main_list);
        assertTrue(Host.waitFor(() -> Host.rows(list).contains("Repair request"), 10000));
    }

    @Test
    public void mySubmittedFormsShowReceivedAndSentOnesOpenDetailsAndTheArchive() throws Exception {
        MainActivity main = logIn();
        // Making the user a receiver of Repair request puts received forms first in my submitted
        // forms.
        backend.forms.addReceiver(form("Repair request"), user);
        Store.User omar = neighbour("Omar", "Haddad" + user.id);
        Map<String, Object> received = backend.forms.submit(form("Repair request"), omar, null, "Leaking tap");
        backend.forms.submit(form("Parking permit"), user, null, "AB 12 CD");
        Activity mine = openMyForms(main);
        RecyclerView list = mine.findViewById(R.id.recyclerView_main_list);
        String byOmar = "By Omar Haddad" + user.id;
        // A user who receives forms sees the received ones first.
        assertTrue(Host.waitFor(() -> Host.rows(list).contains(byOmar), 10000));

        // The sent tab lists only the user's own submissions, so the received Repair request is
        // gone.
        mine.findViewById(R.id.textView_sent).performClick();
        assertTrue(Host.waitFor(() -> Host.rows(list).contains("Parking permit"), 10000));
        assertFalse(Host.rows(list).contains("Repair request"));
        mine.findViewById(R.id.textView_received).performClick();
        assertTrue("by line shown again", Host.waitFor(() -> Host.rows(list).contains(byOmar), 10000));

        Host.tap(list, byOmar);
        Intent details = Host.next(mine, FormDetailsActivity.class);
        assertEquals(received.get("id"), details.getIntExtra(FormDetailsActivity.ARG_FORM_ID, 0));
        // The archive opens for the received tab, so its intent has is_received set to true.
        mine.findViewById(R.id.button_right).performClick();
        Intent archive = Host.next(mine, ArchivedFormsActivity.class);
        assertTrue(archive.getBooleanExtra("is_received", false));
    }

    @Test
    public void archivedFormsAreListedPageByPage() throws Exception {
        MainActivity main = logIn();
        for (int i = 0; i < 12; i++) {
            // setCase with 2 moves each of the twelve into the archive. The open one stays out, so
            // the archive shows 12 rows and none reads Pending.
            backend.forms.setCase(backend.forms.submit(form("Parking permit"), user, null, "AR " + i), 2);
        }
        backend.forms.submit(form("Parking permit"), user, null, "Still open");
        Activity mine = openMyForms(main);
        mine.findViewById(R.id.button_right).performClick();
        Activity archived = Host.opened(mine, ArchivedFormsActivity.class);
        RecyclerView list = archived.findViewById(R.id.recyclerView_forms_reported);
        assertTrue(Host.waitFor(() -> {
            // Host.rows is called here for what it does to the list, not for its result.
            Host.rows(list);
            return list.getAdapter().getItemCount() == 12;
        }, 10000));
        assertFalse(Host.rows(list).contains("Pending"));
    }

    @Test
    public void formDetailsShowTheFieldsStatusAndComments() throws Exception {
        MainActivity main = logIn();
        // The values fill the form's fields in order. The empty second one does not stop Area
        // showing Kitchen.
        Map<String, Object> sent = backend.forms.submit(form("Repair request"), user, null, "Leaking tap under sink", "", "Kitchen");
        // setCase with 1 shows as In progress in the details.
        backend.forms.setCase(sent, 1);
        backend.forms.comment(sent, neighbour("Rita", "Staff"), "Plumber booked for Monday");
        Activity mine = openMyForms(main);
        RecyclerView list = mine.findViewById(R.id.recyclerView_main_list);
        assertTrue(Host.waitFor(() -> Host.rows(list).contains("Repair request"), 10000));
        Host.tap(list, "Repair request");
        Activity details = Host.opened(mine, FormDetailsActivity.class);
        assertTrue(Host.waitFor(() -> Host.shows(root(details), "Leaking tap under sink"), 10000));
        List<String> texts = Host.texts(root(details));
        assertTrue(texts.toString(), texts.containsAll(List.of("Description", "Area", "Kitchen", "In progress",
                "Plumber booked for Monday")));
    }

    @Test
    public void aSearchStartsAtItsFirstPageAndItsNextPageIsAdded() throws Exception {
        MainActivity main = logIn();
        // Fifteen submissions: the first page shows 10, and the next page adds 5 for 15. A search
        // for leak matches 12, shown as 10 and then 2.
        for (int i = 0; i < 12; i++) backend.forms.submit(form("Repair request"), user, null, "Leak " + i);
        for (int i = 0; i < 3; i++) backend.forms.submit(form("Parking permit"), user, null, "PP " + i);
        Activity mine = openMyForms(main);
        RecyclerView list = mine.findViewById(R.id.recyclerView_main_list);
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 10, 10000));
        Host.rows(list);
        // A 200 px scroll reaches the list's end and asks for the next page.
        list.smoothScrollBy(0, 200);
        assertTrue("second page", Host.waitFor(() -> list.getAdapter().getItemCount() == 15, 10000));

        search(mine, "leak");
        assertTrue("first page of the search", Host.waitFor(() -> list.getAdapter().getItemCount() == 10
                && !Host.rows(list).contains("Parking permit"), 10000));
        // After the search, scrolling loads the search's own next page, not the unfiltered one.
        list.smoothScrollBy(0, 200);
        assertTrue("second page of the search", Host.waitFor(() -> list.getAdapter().getItemCount() == 12, 10000));
    }
}
