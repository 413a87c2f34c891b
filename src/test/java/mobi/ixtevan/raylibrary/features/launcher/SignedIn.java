package mobi.ixtevan.raylibrary.features.launcher;

import mobi.ixtevan.http.json.JSONObject;

import java.util.concurrent.atomic.AtomicReference;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.di.module.ApiModule_ProvideRetrofitFactory;
import mobi.ixtevan.raylibrary.features.authentication.AuthenticationActivity;
import mobi.ixtevan.raylibrary.features.authentication.di.AuthenticationModule;
import mobi.ixtevan.raylibrary.features.authentication.model.AuthenticationRepository;
import mobi.ixtevan.raylibrary.host.Host;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import standin.backend.BackendServer;

/**
 * A registered user logged in on this device. Rather than typing into the phone and code screens, it goes through the
 * same classes the OTP screen's presenter uses (OtpPresenterImpl.loginUser): the app's AuthenticationRepository over
 * the app's Retrofit asks the server to send a code, the code is read from the server's SMS outbox
 * (backend.account.sentCodes), Login answers with the user and the session, and the presenter saves it as it does
 * (AuthenticationActivity.saveLoggedInUser).
 */
public final class SignedIn {
    private SignedIn() {
    }

    public static void logIn(BackendServer backend, String phone) throws Exception {
        Retrofit retrofit = ApiModule_ProvideRetrofitFactory.provideRetrofit(
                App.getAppComponent().httpClient(), App.getAppComponent().customGson());
        AuthenticationRepository repo =
                new AuthenticationRepository(AuthenticationModule.Companion.provideAuthenticationService(retrofit));

        AtomicReference<Object> validated = new AtomicReference<>();
        repo.validatePhoneNumber(phone).subscribe(validated::set, validated::set);
        Host.waitFor(() -> validated.get() != null, 10000);
        if (validated.get() instanceof Throwable) throw new Exception((Throwable) validated.get());

        String code = backend.account.sentCodes.get(phone.replaceAll("[\\s-]", ""));
        AtomicReference<Object> answer = new AtomicReference<>();
        repo.loginUser(phone, code).subscribe(answer::set, answer::set);
        Host.waitFor(() -> answer.get() != null, 10000);
        if (answer.get() instanceof Throwable) throw new Exception((Throwable) answer.get());

        JSONObject json = new JSONObject(((ResponseBody) answer.get()).string());
        if (!AuthenticationActivity.saveLoggedInUser(json)) throw new IllegalStateException("registration not complete");
    }
}
