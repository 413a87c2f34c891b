package mobi.ixtevan.raylibrary.base;

import android.app.Activity;

/**
 * A PetitionListener that shows no loader and no connection or error message; the caller reports
 * the outcome itself.
 */
public abstract class PetitionSilentListener extends PetitionListener {

    public PetitionSilentListener(Activity activity) {
        super(activity);
        setSilent(true);
    }
}
