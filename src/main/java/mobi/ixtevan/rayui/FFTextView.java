/*
 * TextView that opts out of autofill and, at construction outside the layout editor, adds the
 * opposite LEFT/RIGHT gravity under a right-to-left language and hands itself to a fonts feature
 * when one is registered in Foo.
 */
package mobi.ixtevan.rayui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import mobi.ixtevan.framework.Foo;
import mobi.ixtevan.framework.feature.fonts.FeatureFonts;
import mobi.ixtevan.framework.feature.language.FeatureMultiLanguage;
import mobi.ixtevan.raylibrary.R;

public class FFTextView extends TextView {

    public FFTextView(Context context) {
        super(context);
        init();
    }

    public FFTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FFTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FFTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Called last by each constructor, after XML attributes are applied. In design-time previews
     * isInEditMode is true and nothing here runs.
     */
    private void init(){
        if(!isInEditMode()) {
            if(((FeatureMultiLanguage) Foo.get(R.id.feature_multilanguage)).isRtl()){
                // LEFT is checked before RIGHT, so only one branch fires. Gravity with neither
                // bit, such as CENTER_HORIZONTAL alone, is left as it was.
                if((getGravity() & Gravity.LEFT) == Gravity.LEFT){
                    setGravity(getGravity() | Gravity.RIGHT);
                }else if((getGravity() & Gravity.RIGHT) == Gravity.RIGHT){
                    setGravity(getGravity() | Gravity.LEFT);
                }
            }
            // The fonts feature is optional and is skipped when Foo returns null for its id.
            if (Foo.get(R.id.feature_fonts) != null)
                ((FeatureFonts) Foo.get(R.id.feature_fonts)).fix(this);
        }
    }

    /**
     * Autofill is disabled for this view by declaring it has no autofill type.
     */
    @Override
    public int getAutofillType() {
        return AUTOFILL_TYPE_NONE;
    }
}
