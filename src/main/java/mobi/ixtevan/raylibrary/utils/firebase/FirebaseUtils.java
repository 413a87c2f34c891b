package mobi.ixtevan.raylibrary.utils.firebase;

import javax.inject.Inject;
import javax.inject.Singleton;

import mobi.ixtevan.raylibrary.utils.firebase.api.FirebaseService;

/**
 * The app's Firebase helper, one per app (AppComponent.firebaseUtils()), talking to the server
 * through FirebaseService.
 */
@Singleton
public class FirebaseUtils {

    private final FirebaseService service;

    @Inject
    public FirebaseUtils(FirebaseService service) {
        this.service = service;
    }
}
