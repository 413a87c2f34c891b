/*
 * Holds the input views of a form's dynamic fields in one vertical column and collects their
 * answers as JSON. Views are appended through addDynamicViews, for example the list
 * DynamicFieldMaterialViewFactory builds. getJsonDynamicFieldValues then walks the children in
 * display order and reads only the DynamicFieldMaterialView ones, asking each for its field id and
 * its current text.
 */
package mobi.ixtevan.raylibrary.view.DynamicFieldView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import mobi.ixtevan.raylibrary.view.DynamicFieldView.material.DynamicFieldMaterialView;

/**
 * Stacks the input views of a form's dynamic fields and reads their values back.
 */
public class DynamicFieldLayout extends LinearLayout {

    public DynamicFieldLayout(@NonNull Context context) {
        super(context);
        // Setting the orientation after super overrides any orientation from XML, so each field
        // always takes its own row.
        setOrientation(VERTICAL);
    }

    public DynamicFieldLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addDynamicViews(@Nullable List<? extends View> views) {
        // A null list adds nothing. Each call appends after the views already present, so repeated
        // calls stack rather than replace.
        if (views == null) return;
        for (View view : views) {
            addView(view);
        }
    }

    /**
     * One {"id", "value"} object per field, in the order shown; an empty field gives "".
     */
    @NonNull
    public JsonArray getJsonDynamicFieldValues() {
        JsonArray values = new JsonArray();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children of any other type are skipped and give no entry, so the array can be
            // shorter than getChildCount().
            if (child instanceof DynamicFieldMaterialView) {
                DynamicFieldMaterialView fieldView = (DynamicFieldMaterialView) child;
                JsonObject value = new JsonObject();
                value.addProperty("id", fieldView.getDynamicField().getFieldId());
                value.addProperty("value", fieldView.getValue());
                values.add(value);
            }
        }
        return values;
    }
}
