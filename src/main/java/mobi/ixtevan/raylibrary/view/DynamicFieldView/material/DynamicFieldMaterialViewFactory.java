package mobi.ixtevan.raylibrary.view.DynamicFieldView.material;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import mobi.ixtevan.raylibrary.features.profile.model.ProfileDynamicField;
import mobi.ixtevan.raylibrary.object.DynamicFields.DynamicField;
import mobi.ixtevan.raylibrary.object.DynamicFields.DynamicFieldType;

/**
 * Builds a material input view (DynamicFieldMaterialView) for each dynamic field, by its type.
 */
public class DynamicFieldMaterialViewFactory {

    private static DynamicFieldMaterialViewFactory instance;

    private DynamicFieldMaterialViewFactory() {
    }

    public static synchronized DynamicFieldMaterialViewFactory getInstance() {
        if (instance == null) {
            instance = new DynamicFieldMaterialViewFactory();
        }
        return instance;
    }

    /**
     * One view per active field, in list order. editable false shows the values read-only.
     * values, when given, holds saved values by field id and takes the place of the value a field
     * carries.
     */
    @NonNull
    public List<View> getDynamicView(Context context, @Nullable List<? extends DynamicField> fields,
                                     boolean editable, @Nullable Map<String, String> values) {
        List<View> views = new ArrayList<>();
        if (fields == null) return views;
        int topMargin = Math.round(8 * context.getResources().getDisplayMetrics().density);
        for (DynamicField field : fields) {
            if (!field.isActive()) continue;
            String value = valueOf(field);
            if (values != null && values.containsKey(field.getFieldId())) {
                value = values.get(field.getFieldId());
            }
            DynamicFieldMaterialView view = new DynamicFieldMaterialView(context, field, typeOf(field),
                    value, optionsOf(field), editable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = topMargin;
            view.setLayoutParams(params);
            views.add(view);
        }
        return views;
    }

    /**
     * The type set on the field, else the api type a profile field carries; TEXT when neither
     * says.
     */
    private DynamicFieldType typeOf(DynamicField field) {
        if (field.getFieldType() != null) return field.getFieldType();
        if (field instanceof ProfileDynamicField) {
            return DynamicFieldType.fromString(((ProfileDynamicField) field).getType());
        }
        return DynamicFieldType.TEXT;
    }

    @Nullable
    private String valueOf(DynamicField field) {
        if (field instanceof ProfileDynamicField) return ((ProfileDynamicField) field).getValue();
        return null;
    }

    private List<String> optionsOf(DynamicField field) {
        if (field instanceof ProfileDynamicField) return ((ProfileDynamicField) field).getOptions();
        return Collections.emptyList();
    }
}
