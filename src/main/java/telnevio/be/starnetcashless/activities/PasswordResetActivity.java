/*
 * Lets a user request a password reset for an email address. A click on the bound reset button
 * shows an indeterminate progress dialog and sends the typed email to the reset endpoint
 * asynchronously. When the call completes, the progress dialog is replaced either by a success
 * dialog whose OK closes the screen or by a shared error dialog.
 */
package telnevio.be.starnetcashless.activities;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import telnevio.be.starnetcashless.R;
import telnevio.be.starnetcashless.api.ApiHelper;
import telnevio.be.starnetcashless.models.api.PasswordResetRequest;
import telnevio.be.starnetcashless.models.api.PasswordResetResponse;

public class PasswordResetActivity extends BaseActivity {
    /**
     * Bound from input_email when onCreate calls ButterKnife.bind.
     */
    EditText email;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_password_reset);
        setTitle(getApplicationContext().getString(R.string.reset_password));

        ButterKnife.bind(this);
    }

    void clickResetPasswordButton() {
        // Declared final so the Retrofit callback below can dismiss it once the call completes.
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(getApplicationContext().getResources().getString(R.string.passwordreset_progress_title))
                .content(getApplicationContext().getResources().getString(R.string.passwordreset_progress_content))
                .progress(true, 0)
                .show();

        PasswordResetRequest passwordResetRequest = new PasswordResetRequest();
        // The email is sent exactly as typed; the server's reply alone decides the outcome.
        passwordResetRequest.setEmail(email.getText().toString());

        // enqueue runs the request in the background and, on Android, delivers onResponse or
        // onFailure on the main thread, which is why the callbacks can show dialogs directly.
        ApiHelper.getService().passwordReset(passwordResetRequest).enqueue(new Callback<PasswordResetResponse>() {
            @Override
            public void onResponse(Call<PasswordResetResponse> call, Response<PasswordResetResponse> response) {
                // Success needs both an HTTP 2xx response and a body status string equal to "200";
                // for example, HTTP 200 with status "400" still goes to the error dialog.
                if(response.isSuccessful() && response.body().getStatus().equals("200")) {
                    dialog.dismiss();

                    new MaterialDialog.Builder(PasswordResetActivity.this)
                            .title(getApplicationContext().getResources().getString(R.string.passwordreset_success_title))
                            .content(getApplicationContext().getResources().getString(R.string.passwordreset_success_content))
                            .positiveText("OK")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Closes the activity and returns to the screen that opened
                                    // it.
                                    finish();
                                }
                            })
                            .show();

                } else {
                    dialog.dismiss();
                    showPasswordResetErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<PasswordResetResponse> call, Throwable t) {
                // Reached on transport problems such as no network; the user sees the same error
                // dialog as for a rejected request.
                dialog.dismiss();
                showPasswordResetErrorDialog();
            }
        });
    }

    private void showPasswordResetErrorDialog() {
        new MaterialDialog.Builder(this)
                .title(getApplicationContext().getResources().getString(R.string.passwordreset_error_title))
                .content(getApplicationContext().getResources().getString(R.string.passwordreset_error_content))
                .positiveText("OK")
                .show();
    }
}
