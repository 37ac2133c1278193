/*
 * Checks an email and password locally, then sends them to the API. On a "200" status it stores
 * them as the login that other screens turn into Basic credentials, and opens MainActivity in
 * place of this screen. A failed check, a rejected answer and a failed call all show the same
 * error dialog. ButterKnife.bind in onCreate fills the view fields, so it must run before any
 * method reads them.
 */
package telnevio.be.starnetcashless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import telnevio.be.starnetcashless.R;
import telnevio.be.starnetcashless.api.ApiHelper;
import telnevio.be.starnetcashless.models.api.AuthenticateRequest;
import telnevio.be.starnetcashless.models.api.AuthenticateResponse;
import telnevio.be.starnetcashless.util.EmailValidator;
import telnevio.be.starnetcashless.util.FontsFactory;
import telnevio.be.starnetcashless.util.PreferencesHelper;

public class LoginActivity extends BaseActivity {
    EditText email;
    EditText password;
    Button loginBtn;
    List<TextInputLayout> inputLayouts;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        setTitle(getApplicationContext().getString(R.string.login));

        ButterKnife.bind(this);

        // Applies the FontsFactory.SET_TYPE_FACE action to every layout in inputLayouts, with the
        // application context as its value.
        ButterKnife.apply(inputLayouts, FontsFactory.SET_TYPE_FACE, getApplicationContext());
    }

    void clickLoginButton() {
        // Copied into final locals so the callback can store exactly the values that were sent.
        final String mail = email.getText().toString();
        final String pass = password.getText().toString();

        // Input that fails the email pattern, or has an empty password, is rejected without a
        // network call. For example, "ann@mail" fails because it lacks a final dot and two or more
        // letters.
        if (!EmailValidator.validate(mail) || TextUtils.isEmpty(pass)) {
            showLoginErrorDialog();
        } else {
            final MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title(getApplicationContext().getResources().getString(R.string.login_progress_title))
                    .content(getApplicationContext().getResources().getString(R.string.login_progress_content))
                    .progress(true, 0)
                    .show();

            AuthenticateRequest authenticateRequest = new AuthenticateRequest();
            authenticateRequest.setEmail(mail);
            authenticateRequest.setPassword(pass);

            ApiHelper.getService().authenticate(authenticateRequest).enqueue(new Callback<AuthenticateResponse>() {
                @Override
                public void onResponse(Call<AuthenticateResponse> call, Response<AuthenticateResponse> response) {
                    dialog.dismiss();
                    // A 2xx answer whose status is anything but "200" is treated as a failed
                    // login.
                    if (response.isSuccessful() && response.body().getStatus().equals("200")) {
                        // These stored values become the username and password that other screens
                        // pass to Credentials.basic.
                        PreferencesHelper.setUsername(getApplicationContext(), mail);
                        PreferencesHelper.setPassword(getApplicationContext(), pass);

                        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                        // CLEAR_TOP closes any activities above an existing MainActivity in the
                        // task, and finish() removes this screen, so going back from MainActivity
                        // does not return here.
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mainIntent);
                        finish();
                    } else {
                        showLoginErrorDialog();
                    }
                }

                @Override
                public void onFailure(Call<AuthenticateResponse> call, Throwable t) {
                    dialog.dismiss();
                    showLoginErrorDialog();
                }
            });
        }
    }

    /**
     * Only RegisterActivity opens this screen, so finishing goes back to it.
     */
    void linkRegisterClick() {
        finish();
    }

    void resetPassword() {
        // Started on top without finishing, so going back returns to the login form.
        Intent resetIntent = new Intent(this, PasswordResetActivity.class);
        startActivity(resetIntent);
    }

    private void showLoginErrorDialog() {
        new MaterialDialog.Builder(this)
                .title(getApplicationContext().getResources().getString(R.string.login_error_title))
                .content(getApplicationContext().getResources().getString(R.string.login_error_content))
                .positiveText("OK")
                .show();
    }
}
