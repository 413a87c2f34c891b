/*
 * Button that, outside the layout editor, adjusts its horizontal gravity for right-to-left
 * languages and hands itself to an optional fonts feature, both looked up through Foo once at
 * construction.
 */
package mobi.ixtevan.rayui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

import androidx.annotation.RequiresApi;

import mobi.ixtevan.framework.Foo;
import mobi.ixtevan.framework.feature.fonts.FeatureFonts;
import mobi.ixtevan.framework.feature.language.FeatureMultiLanguage;
import mobi.ixtevan.raylibrary.R;

public class FFButton extends Button {

    public FFButton(Context context) {
        super(context);
        init();
    }

    public FFButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FFButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FFButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor calls this last, so the gravity it reads already includes any value set by
     * XML attributes.
     */
    private void init(){
        if(!isInEditMode()) {
            if(((FeatureMultiLanguage) Foo.get(R.id.feature_multilanguage)).isRtl()){
                // Bits are only OR'd in, never cleared. A centered button matches neither START
                // nor END and stays unchanged.
                if((getGravity() & Gravity.START) == Gravity.START){
                    setGravity(getGravity() | Gravity.END);
                }else if((getGravity() & Gravity.END) == Gravity.END){
                    setGravity(getGravity() | Gravity.START);
                }
            }
            // Skipped when Foo returns null for the fonts id. The multilanguage lookup above has
            // no such check.
            if (Foo.get(R.id.feature_fonts) != null)
                ((FeatureFonts) Foo.get(R.id.feature_fonts)).fix(this);
        }
    }
}
