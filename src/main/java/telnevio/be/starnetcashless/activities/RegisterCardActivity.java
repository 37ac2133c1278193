/*
 * Screen that registers a card for an event and then returns the refreshed event to its caller.
 * onCreate reads the event from the intent and tints the action and status bars with its theme
 * colour. register sends the alias and card number with Basic credentials from PreferencesHelper.
 * On success, refreshEvent reloads the event and puts it in the result intent before the activity
 * finishes. Both steps show a progress dialog held in the shared dialog field, and every failure
 * path dismisses it before showing an error dialog.
 */
package telnevio.be.starnetcashless.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.reflect.Field;

import okhttp3.Credentials;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import telnevio.be.starnetcashless.R;
import telnevio.be.starnetcashless.api.ApiHelper;
import telnevio.be.starnetcashless.models.api.Event;
import telnevio.be.starnetcashless.models.api.EventDetailResponse;
import telnevio.be.starnetcashless.models.api.RegisterCardRequest;
import telnevio.be.starnetcashless.models.api.RegisterCardResponse;
import telnevio.be.starnetcashless.util.PreferencesHelper;
import telnevio.be.starnetcashless.util.ViewUtil;

public class RegisterCardActivity extends BaseActivity {

    /**
     * Filled by the view binding when ButterKnife.bind runs, and set back to null by unbind.
     */
    EditText cardAlias;
    EditText cardNumber;

    /**
     * Current progress dialog; each network step replaces it with a new one, so the old one must
     * be dismissed before the next step starts.
     */
    private MaterialDialog dialog;
    /**
     * Event passed by the caller under the "event" extra; its ID goes into both API calls and its
     * theme colour styles the bars.
     */
    private Event event;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_card);
        ButterKnife.bind(this);
        // Must run before the next lines, which read the theme colour from it; Color.parseColor
        // throws IllegalArgumentException for a colour string it cannot parse.
        event = (Event) getIntent().getSerializableExtra("event");
        setTitle(getResources().getString(R.string.register_card));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(event.getThemeColor())));
        // The status bar gets ViewUtil.manipulateColor applied to the theme colour with factor
        // 0.9, while the action bar takes the colour unchanged.
        ViewUtil.changeStatusBarColor(this, ViewUtil.manipulateColor(Color.parseColor(event.getThemeColor()), 0.9f));
    }

    // Sets the focused hint color through reflection on the private field
    public static void setInputTextLayoutColor(TextInputLayout layout, int color) {
        try {
            // If this field name does not exist in the TextInputLayout in use, the exception is
            // caught below and the layout keeps its current colour.
            Field fFocusedTextColor = TextInputLayout.class.getDeclaredField("mFocusedTextColor");
            fFocusedTextColor.setAccessible(true);
            fFocusedTextColor.set(layout, new ColorStateList(new int[][]{{0}}, new int[]{color}));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void register() {
        dialog = new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.register_card_progress_title))
                .content(getResources().getString(R.string.register_card_progress_content))
                .progress(true, 0).show();
        RegisterCardRequest registerCardRequest = new RegisterCardRequest();
        // Alias and card number are sent exactly as typed.
        registerCardRequest.setAlias(cardAlias.getText().toString());
        registerCardRequest.setCardNumber(cardNumber.getText().toString());

        // Credentials.basic builds an HTTP Basic Authorization value from the stored username and
        // password; it is sent together with the event ID.
        String credentials = Credentials.basic(
                PreferencesHelper.getUsername(this),
                PreferencesHelper.getPassword(this));

        // Retrofit on Android delivers these callbacks on the main thread, so they can update
        // dialogs and finish the activity directly.
        ApiHelper.getService().registerCard(credentials, event.getId(), registerCardRequest).enqueue(new Callback<RegisterCardResponse>() {
            @Override
            public void onResponse(Call<RegisterCardResponse> call, Response<RegisterCardResponse> response) {

                // Success needs both an HTTP 2xx response and a body status string of exactly
                // "201"; a 2xx response with any other status still shows the error dialog.
                if(response.isSuccessful() && response.body().getStatus().equals("201")) {
                    dialog.dismiss();

                    // The registration dialog is dismissed first because refreshEvent overwrites
                    // the dialog field with its own progress dialog.
                    refreshEvent();
                } else {

                    dialog.dismiss();
                    showRegisterCardErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<RegisterCardResponse> call, Throwable t) {
                dialog.dismiss();
                showRegisterCardErrorDialog();
            }
        });
    }

    private void refreshEvent() {
        dialog = new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.register_card_progress_title))
                .content(getResources().getString(R.string.register_card_load_content))
                .progress(true, 0).show();

        String credentials = Credentials.basic(
                PreferencesHelper.getUsername(this),
                PreferencesHelper.getPassword(this));


        ApiHelper.getService().events(credentials, event.getId()).enqueue(new Callback<EventDetailResponse>() {
            @Override
            public void onResponse(Call<EventDetailResponse> call, Response<EventDetailResponse> response) {
                if(response.isSuccessful()) {
                    dialog.dismiss();
                    Intent returnIntent = new Intent();
                    // The caller receives the server's updated event, not the one it passed in,
                    // under the same "event" key.
                    returnIntent.putExtra("event", response.body().getPayload().getEvent());
                    setResult(RESULT_OK, returnIntent);
                    // finish delivers the RESULT_OK result set above to the activity that started
                    // this one.
                    finish();
                } else {
                    dialog.dismiss();
                    showGetEventsErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<EventDetailResponse> call, Throwable t) {
                dialog.dismiss();
                showGetEventsErrorDialog();
            }
        });
    }

    /**
     * Shown after a failed or rejected registration; the screen stays open, so the user can edit
     * the fields and press register again.
     */
    private void showRegisterCardErrorDialog() {
        new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.register_card_error_title))
                .content(getResources().getString(R.string.register_card_error_content))
                .positiveText("OK")
                .show();
    }

    private void showGetEventsErrorDialog() {
        new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.register_card_error_title))
                .content(getResources().getString(R.string.register_card_load_error))
                .positiveText("RETRY")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        refreshEvent();
                    }
                })
                .show();
    }
}
