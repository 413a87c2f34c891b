/*
 * EditText that opts out of autofill and, outside the layout editor, adds the opposite LEFT/RIGHT
 * gravity for right-to-left languages and passes itself to an optional fonts feature, both fetched
 * from Foo at construction.
 */
package mobi.ixtevan.rayui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import androidx.annotation.RequiresApi;

import mobi.ixtevan.framework.Foo;
import mobi.ixtevan.framework.feature.fonts.FeatureFonts;
import mobi.ixtevan.framework.feature.language.FeatureMultiLanguage;
import mobi.ixtevan.raylibrary.R;

public class FFEditText extends EditText {

    public FFEditText(Context context) {
        super(context);
        init();
    }

    public FFEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FFEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FFEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs after the superclass constructor, so gravity from XML is already applied. isInEditMode
     * keeps the Foo lookups out of layout previews.
     */
    private void init(){
        if(!isInEditMode()) {
            if(((FeatureMultiLanguage) Foo.get(R.id.feature_multilanguage)).isRtl()){
                // Tests LEFT and RIGHT rather than START and END. The opposite side is OR'd in
                // while the original bits stay set.
                if((getGravity() & Gravity.LEFT) == Gravity.LEFT){
                    setGravity(getGravity() | Gravity.RIGHT);
                }else if((getGravity() & Gravity.RIGHT) == Gravity.RIGHT){
                    setGravity(getGravity() | Gravity.LEFT);
                }
            }
            // The fonts step runs only when Foo returns a non-null object for this id.
            if (Foo.get(R.id.feature_fonts) != null)
                ((FeatureFonts) Foo.get(R.id.feature_fonts)).fix(this);
        }
    }

    /**
     * Returning AUTOFILL_TYPE_NONE tells the Android autofill framework that this view offers no
     * value to fill.
     */
    @Override
    public int getAutofillType() {
        return AUTOFILL_TYPE_NONE;
    }
}
