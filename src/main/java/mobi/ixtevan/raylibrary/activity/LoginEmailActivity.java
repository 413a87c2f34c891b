package mobi.ixtevan.raylibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.disposables.CompositeDisposable;

import mobi.ixtevan.framework.Foo;
import mobi.ixtevan.http.json.JSONObject;
import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig;
import mobi.ixtevan.raylibrary.appconfiguration.model.LoginType;
import mobi.ixtevan.raylibrary.base.BaseApiView;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper;
import mobi.ixtevan.raylibrary.di.module.ApiModule_ProvideRetrofitFactory;
import mobi.ixtevan.raylibrary.features.authentication.AuthenticationActivity;
import mobi.ixtevan.raylibrary.features.authentication.api.AuthenticationService;
import mobi.ixtevan.raylibrary.features.authentication.model.AuthenticationRepository;
import mobi.ixtevan.raylibrary.features.launcher.LauncherActivity;
import mobi.ixtevan.raylibrary.utils.RayLoader;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

import okhttp3.ResponseBody;

/**
 * The email login screen, opened when the app config's login type is not the phone number: the
 * user logs in with the email and password the community gave them. The user is saved as the
 * phone login saves them, then the launcher syncs; a registration left incomplete goes on in the
 * profile form.
 */
public class LoginEmailActivity extends RayBaseActivity implements BaseApiView {

    private final CompositeDisposable disposable = new CompositeDisposable();
    private TextInputLayout email;
    private TextInputLayout password;

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_email;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(R.string.login_with_email, RayToolbar.Type.MAIN, false);
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());

        // With email_or_phone the user may go to the phone login, as the phone screen offers email.
        int phone = AppConfig.loginType == LoginType.email_or_phone ? View.VISIBLE : View.GONE;
        findViewById(R.id.or).setVisibility(phone);
        findViewById(R.id.btn_login_with_phone).setVisibility(phone);
        findViewById(R.id.btn_login_with_phone).setOnClickListener(v -> {
            startActivity(new Intent(this, AuthenticationActivity.class));
            // Finishing means back from the phone login does not return to this screen.
            finish();
        });
    }

    private void login() {
        // Both fields show their error at once.
        boolean filled = isFilled(email) & isFilled(password);
        if (!filled) return;
        S.hideKeyboard(this);
        RayLoader loader = (RayLoader) Foo.get(R.id.ray_loader);
        loader.showOverlay(this);
        // Built from the app's client and Gson exactly as the injected Retrofit is, since this
        // screen has no component of its own.
        AuthenticationRepository repository = new AuthenticationRepository(ApiModule_ProvideRetrofitFactory
                .provideRetrofit(App.getAppComponent().httpClient(), App.getAppComponent().customGson())
                .create(AuthenticationService.class));
        disposable.add(repository.loginWithEmail(text(email).trim(), text(password))
                .subscribeWith(new SingleApiWrapper<ResponseBody>(this) {
                    @Override
                    protected void onApiSuccess(ResponseBody response) {
                        loader.hideOverlay(LoginEmailActivity.this);
                        try {
                            String body = response.string();
                            if (AuthenticationActivity.saveLoggedInUser(new JSONObject(body))) {
                                startActivity(new Intent(LoginEmailActivity.this, LauncherActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } else {
                                EditProfileActivity.openCompleteRegistrationFlow(LoginEmailActivity.this, body,
                                        S.prefs.getUserProfile().getProfile().getMobileNumber(), "");
                            }
                            finish();
                        } catch (Exception e) {
                            onError(e);
                        }
                    }

                    @Override
                    protected void onApiError() {
                        loader.hideOverlay(LoginEmailActivity.this);
                    }
                }));
    }

    private boolean isFilled(TextInputLayout field) {
        boolean filled = !TextUtils.isEmpty(text(field).trim());
        field.setError(filled ? null : getString(R.string.field_is_not_filled));
        return filled;
    }

    private static String text(TextInputLayout field) {
        return String.valueOf(field.getEditText().getText());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.clear();
    }

    @Override
    public String getGAName() {
        return "Login Email Screen";
    }
}
