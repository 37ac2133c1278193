/*
 * Shows and edits the signed-in user's profile. onCreateView starts authenticate, which posts the
 * stored email and password and, on success, fills five text fields and keeps the user's id.
 * update reads those fields, checks them, and sends them with that id and a Basic auth header. It
 * reports success or failure in a dialog. The logout menu item clears the stored credentials and
 * restarts at RegisterActivity in a fresh task.
 */
package telnevio.be.starnetcashless.fragments;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import okhttp3.Credentials;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import telnevio.be.starnetcashless.R;
import telnevio.be.starnetcashless.activities.RegisterActivity;
import telnevio.be.starnetcashless.api.ApiHelper;
import telnevio.be.starnetcashless.models.api.AuthenticateRequest;
import telnevio.be.starnetcashless.models.api.AuthenticateResponse;
import telnevio.be.starnetcashless.models.api.UpdateUserRequest;
import telnevio.be.starnetcashless.models.api.UpdateUserResponse;
import telnevio.be.starnetcashless.util.EmailValidator;
import telnevio.be.starnetcashless.util.FontsFactory;
import telnevio.be.starnetcashless.util.PreferencesHelper;

public class ProfileFragment extends Fragment {

    /**
     * ButterKnife.apply in onCreateView applies FontsFactory.SET_TYPE_FACE to each of these
     * layouts, passing the Context.
     */
    List<TextInputLayout> inputLayouts;
    EditText firstName;
    EditText lastName;
    EditText email;
    EditText iban;
    EditText accountNumber;
    Button updateBtn;

    /**
     * Null until authenticate succeeds; update refuses to send while it is null.
     */
    private Integer id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        ButterKnife.apply(inputLayouts, FontsFactory.SET_TYPE_FACE, getContext());
        setHasOptionsMenu(true);

        // The call runs asynchronously, so the view is returned with empty fields and they are
        // filled when the response arrives.
        authenticate();

        // Assumes the button's background is a GradientDrawable; any other drawable makes this
        // cast throw.
        GradientDrawable gd = (GradientDrawable) updateBtn.getBackground();
        gd.setColor(getResources().getColor(R.color.main_app_color));
        updateBtn.setBackground(gd);

        return view;
    }

    private void authenticate() {
        // Each call keeps its own final dialog, so its callbacks dismiss exactly the dialog this
        // call opened.
        final MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                        .title(getContext().getResources().getString(R.string.profile_load_progress_title))
                        .content(getContext().getResources().getString(R.string.profile_load_progress_content))
                        .progress(true, 0)
                        .show();

        AuthenticateRequest request = new AuthenticateRequest();
        // The stored username is sent as the email.
        request.setEmail(PreferencesHelper.getUsername(getContext()));
        request.setPassword(PreferencesHelper.getPassword(getContext()));

        Call<AuthenticateResponse> call = ApiHelper.getService().authenticate(request);
        call.enqueue(new Callback<AuthenticateResponse>() {
            @Override
            public void onResponse(Call<AuthenticateResponse> call, Response<AuthenticateResponse> response) {
                // Success needs both HTTP 2xx and a body status of "200".
                if(response.isSuccessful() && response.body().getStatus().equals("200")) {
                    dialog.dismiss();

                    firstName.setText(response.body().getPayload().getUser().getFirstName());
                    lastName.setText(response.body().getPayload().getUser().getLastName());
                    email.setText(response.body().getPayload().getUser().getEmail());
                    iban.setText(response.body().getPayload().getUser().getIbanNumber());
                    // The accountNumber field holds the BIC, and update sends it back as the BIC.
                    accountNumber.setText(response.body().getPayload().getUser().getBicNumber());
                    // Stored last, and only on success; update relies on it.
                    id = response.body().getPayload().getUser().getId();
                }
                else {
                    dialog.dismiss();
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

    private void showLoginErrorDialog() {
        // A call that ends after this fragment has left its activity has no screen to show this on.
        if(getContext() == null) return;
        // RETRY calls authenticate again, which opens a new progress dialog.
        new MaterialDialog.Builder(getContext())
                .title(getContext().getResources().getString(R.string.profile_load_error_title))
                .content(getContext().getResources().getString(R.string.profile_load_error_content))
                .positiveText("RETRY")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        authenticate();
                    }
                })
                .show();
    }

    private void showProfileUpdateDialog() {
        // A call that ends after this fragment has left its activity has no screen to show this on.
        if(getContext() == null) return;
        // The same dialog covers both failed validation in update and a failed or rejected server
        // call.
        new MaterialDialog.Builder(getContext())
                .title(getContext().getResources().getString(R.string.profile_update_error_title))
                .content(getContext().getResources().getString(R.string.profile_update_error_content))
                .positiveText("OK")
                .show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.profile_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.logout:
                // The stored credentials are set to null before leaving, so the next screen starts
                // without them.
                PreferencesHelper.setUsername(getContext(), null);
                PreferencesHelper.setPassword(getContext(), null);
                Intent intent = new Intent(getContext(), RegisterActivity.class);
                // CLEAR_TOP with NEW_TASK, plus finish below, removes the current activity so Back
                // does not return to the profile.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
                return true;
        }
        // Other menu items are handled by the default handling.
        return super.onOptionsItemSelected(item);
    }

    void update() {
        // The fields are read as they stand on screen, including any edits made since the profile
        // loaded.
        String first = firstName.getText().toString();
        String last = lastName.getText().toString();
        String mail = email.getText().toString();
        String ibanNumber = iban.getText().toString();
        String bicNumber = accountNumber.getText().toString();

        // First name, last name and email must be non-empty and the email must pass
        // EmailValidator; IBAN and BIC may be empty. Without a loaded profile there is no user id
        // to save to.
        if(id == null || !EmailValidator.validate(mail) || (TextUtils.isEmpty(first) || TextUtils.isEmpty(last) || TextUtils.isEmpty(mail))) {
            showProfileUpdateDialog();
        }
        else {
            final MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                    .title(getContext().getResources().getString(R.string.profile_update_progress_title))
                    .content(getContext().getResources().getString(R.string.profile_update_progress_content))
                    .progress(true, 0)
                    .show();

            UpdateUserRequest request = new UpdateUserRequest();
            request.setEmail(mail);
            request.setFirstName(first);
            request.setLastName(last);
            request.setIbanNumber(ibanNumber);
            request.setBicNumber(bicNumber);

            // Authentication uses the stored credentials, not the email typed in the form.
            String auth = Credentials.basic(PreferencesHelper.getUsername(getContext()), PreferencesHelper.getPassword(getContext()));

            // The request goes out with the id from the last successful authenticate.
            Call<UpdateUserResponse> call = ApiHelper.getService().update(request, id, auth);
            call.enqueue(new Callback<UpdateUserResponse>() {
                @Override
                public void onResponse(Call<UpdateUserResponse> call, Response<UpdateUserResponse> response) {
                    if(response.isSuccessful() && response.body().getStatus().equals("200")) {
                        dialog.dismiss();
                        // The progress dialog is dismissed first; the success dialog is skipped
                        // when the fragment no longer has a Context.
                        if(getContext() == null) return;
                        new MaterialDialog.Builder(getContext())
                                .title(getContext().getResources().getString(R.string.profile_update_success_title))
                                .content(getContext().getResources().getString(R.string.profile_update_success_content))
                                .positiveText("OK")
                                .show();
                    }
                    else {
                        dialog.dismiss();
                        showProfileUpdateDialog();
                    }
                }

                @Override
                public void onFailure(Call<UpdateUserResponse> call, Throwable t) {
                    dialog.dismiss();
                    showProfileUpdateDialog();
                }
            });
        }
    }
}
