package mobi.ixtevan.raylibrary.base;

import java.io.Serializable;

/**
 * Base of the app's server objects, so they can travel in intents and bundles.
 */
public abstract class RayBaseObject implements Serializable {

    private static final long serialVersionUID = 1L;
}
