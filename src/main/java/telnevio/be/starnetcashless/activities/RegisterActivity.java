/*
 * Signs up a new user. onCreate binds the form, applies the FontsFactory typeface setter to each
 * text-input layout and marks first use as over in the preferences. register checks the form
 * locally and posts the name, email and password to the register endpoint. On a "201" status it
 * shows a success dialog whose OK stores the credentials and moves on to MainActivity. Any local
 * or remote failure ends in the same generic error dialog.
 */
package telnevio.be.starnetcashless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import telnevio.be.starnetcashless.R;
import telnevio.be.starnetcashless.api.ApiHelper;
import telnevio.be.starnetcashless.models.api.RegisterRequest;
import telnevio.be.starnetcashless.models.api.RegisterResponse;
import telnevio.be.starnetcashless.util.EmailValidator;
import telnevio.be.starnetcashless.util.FontsFactory;
import telnevio.be.starnetcashless.util.PreferencesHelper;

public class RegisterActivity extends BaseActivity {
    EditText firstNameEditText;
    EditText lastNameEditText;
    EditText emailEditText;
    EditText passwordEditText;
    EditText repeatPasswordEditText;
    Button registerBtn;
    CheckBox acceptTerms;
    /**
     * Populated by ButterKnife.bind; it must be bound before the apply call in onCreate uses it.
     */
    List<TextInputLayout> inputLayouts;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

        ButterKnife.bind(this);

        // ButterKnife.apply runs the setter on every layout in the list, passing the application
        // context as the value.
        ButterKnife.apply(inputLayouts, FontsFactory.SET_TYPE_FACE, getApplicationContext());

        // Runs each time this screen is created, so opening it and leaving without registering
        // still clears the first-use flag.
        PreferencesHelper.setPrefFirstUse(this, false);
    }

    void showTerms() {
        Intent termsAndConditionsIntent = new Intent(this, TermsAndConditionsActivity.class);
        startActivity(termsAndConditionsIntent);
    }

    void linkLoginClick() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        startActivity(loginIntent);
    }

    void register() {
        final String firstName = firstNameEditText.getText().toString();
        final String lastName = lastNameEditText.getText().toString();
        final String email = emailEditText.getText().toString();
        final String password = passwordEditText.getText().toString();
        final String repeatPassword = repeatPasswordEditText.getText().toString();

        // Any failed check gives the same error dialog without saying which rule broke. The rules
        // are a valid email, all five fields filled, terms accepted and the two passwords equal.
        // For example, passwords "a" and "ab" fail on the last check even when everything else is
        // fine.
        if (!EmailValidator.validate(emailEditText.getText().toString()) || TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName) || TextUtils.isEmpty(email) || TextUtils.isEmpty(password) || TextUtils.isEmpty(repeatPassword) || !acceptTerms.isChecked() || !password.equals(repeatPassword)) {
            showRegisterErrorDialog();
        } else {
            final MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title(getApplicationContext().getResources().getString(R.string.register_progress_title))
                    .content(getApplicationContext().getResources().getString(R.string.register_progress_content))
                    .progress(true, 0)
                    .show();

            RegisterRequest registerRequest = new RegisterRequest();
            registerRequest.setEmail(email);
            registerRequest.setFirstName(firstName);
            registerRequest.setLastName(lastName);
            // repeatPassword is checked only locally and is not part of the request.
            registerRequest.setPassword(password);

            ApiHelper.getService().register(registerRequest).enqueue(new Callback<RegisterResponse>() {
                @Override
                public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                    // Registration counts as done only for an HTTP 2xx response with body status
                    // "201"; a "200" status here goes to the error dialog.
                    if(response.isSuccessful() && response.body().getStatus().equals("201")) {
                        dialog.dismiss();

                        new MaterialDialog.Builder(RegisterActivity.this)
                                .title(getApplicationContext().getResources().getString(R.string.register_success_title))
                                .content(getApplicationContext().getResources().getString(R.string.register_success_content))
                                .positiveText("OK")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // The credentials are stored only when the user taps OK.
                                        // PreferencesHelper.getUsername and getPassword later
                                        // return them, for example in RefundActivity's
                                        // authenticate and Basic-auth calls.
                                        PreferencesHelper.setUsername(getApplicationContext(), email);
                                        PreferencesHelper.setPassword(getApplicationContext(), password);

                                        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                                        // If a MainActivity already sits in the task, CLEAR_TOP
                                        // removes the activities above it; finish then drops this
                                        // screen, so back does not return to the form.
                                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(mainIntent);
                                        finish();
                                    }
                                })
                                .show();

                    } else {
                        dialog.dismiss();
                        showRegisterErrorDialog();
                    }
                }

                @Override
                public void onFailure(Call<RegisterResponse> call, Throwable t) {
                    // Transport failures share the generic error dialog with rejected
                    // registrations.
                    dialog.dismiss();
                    showRegisterErrorDialog();
                }
            });
        }
    }



    private void showRegisterErrorDialog() {
        new MaterialDialog.Builder(this)
                .title(getApplicationContext().getResources().getString(R.string.register_error_title))
                .content(getApplicationContext().getResources().getString(R.string.register_error_content))
                .positiveText("OK")
                .show();
    }
}
