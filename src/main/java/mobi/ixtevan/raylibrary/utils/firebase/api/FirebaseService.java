package mobi.ixtevan.raylibrary.utils.firebase.api;

/**
 * Retrofit service of the app's Firebase (push) endpoints, built by FirebaseModule.
 */
public interface FirebaseService {
}
