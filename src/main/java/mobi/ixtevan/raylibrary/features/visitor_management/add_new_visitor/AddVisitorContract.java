/*
 * Declares the two sides of the visitor form: the view supplies one widget per settings field key
 * and shows loading, error or success, and the presenter lays out, validates, reads, fills and
 * saves the form.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.add_new_visitor;

import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.VisitorSettings;

public class AddVisitorContract {

    interface Presenter {
        void onViewStarted();

        boolean isDataValid();

        Visitor getVisitor(int visitorId);

        void doneEditingVisitor(Visitor visitor);

        void setVisitor(Visitor visitor);
    }

    interface View {

        void showContentError();

        void showLoading();

        void onEditSuccess();

        android.view.View getViewByKey(VisitorSettings.FieldString key);
    }
}
