/*
 * Tops a card up for an event. The event, preset and card arrive as serialized intent extras.
 * pay() sends the card number and preset id to the API under the stored login, and the answer
 * decides the outcome: a success dialog ends the screen with RESULT_OK, while an error dialog
 * leaves it open for another try.
 */
package telnevio.be.starnetcashless.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import okhttp3.Credentials;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import telnevio.be.starnetcashless.R;
import telnevio.be.starnetcashless.api.ApiHelper;
import telnevio.be.starnetcashless.models.api.Card;
import telnevio.be.starnetcashless.models.api.Event;
import telnevio.be.starnetcashless.models.api.TopUpPreset;
import telnevio.be.starnetcashless.models.api.TopupRequest;
import telnevio.be.starnetcashless.models.api.TopupResponse;
import telnevio.be.starnetcashless.util.PreferencesHelper;
import telnevio.be.starnetcashless.util.ViewUtil;

/**
 * The payment step of a top-up: shows the preset's amount and the card, and on confirmation tops
 * the card up. Returns RESULT_OK once paid.
 */
public class CCVActivity extends BaseActivity {

    /**
     * All three are read once in onCreate and must be present, because the theme, the labels and
     * the request use them without null checks.
     */
    private Event event;
    private TopUpPreset preset;
    private Card card;

    /**
     * The progress dialog of the latest pay() call, kept in a field so the asynchronous callbacks
     * can dismiss it; each tap replaces it.
     */
    private MaterialDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccv);

        setTitle(getResources().getString(R.string.pay));

        event = (Event) getIntent().getSerializableExtra("event");
        preset = (TopUpPreset) getIntent().getSerializableExtra("preset");
        card = (Card) getIntent().getSerializableExtra("card");

        // Color.parseColor throws IllegalArgumentException when the event's theme colour is not in
        // a format it knows, such as "#RRGGBB", so a bad value stops the screen here.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(event.getThemeColor())));
        ViewUtil.changeStatusBarColor(this, ViewUtil.manipulateColor(Color.parseColor(event.getThemeColor()), 0.9f));

        ((TextView) findViewById(R.id.ccv_amount)).setText(getResources().getString(R.string.ccv_amount, preset.getAmount()));
        ((TextView) findViewById(R.id.ccv_card)).setText(getResources().getString(R.string.ccv_card, card.getCardNumber()));

        findViewById(R.id.ccv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    private void pay() {
        dialog = new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.topup_progress_title))
                .content(getResources().getString(R.string.topup_progress_content))
                .progress(true, 0)
                .show();

        // The request carries the preset's id, not the amount shown on screen.
        TopupRequest topupRequest = new TopupRequest();
        topupRequest.setCardNumber(card.getCardNumber());
        topupRequest.setPresetId(preset.getId());

        // Uses the login that LoginActivity stored; Credentials.basic turns it into the "Basic"
        // header value of base64-encoded "username:password".
        String credentials = Credentials.basic(PreferencesHelper.getUsername(this), PreferencesHelper.getPassword(this));

        ApiHelper.getService().topup(credentials, event.getId(), topupRequest).enqueue(new Callback<TopupResponse>() {
            @Override
            public void onResponse(Call<TopupResponse> call, Response<TopupResponse> response) {
                dialog.dismiss();
                // A body status of "200" or "201" counts as success; a non-2xx HTTP answer fails
                // isSuccessful() first, so its body is never read.
                if (response.isSuccessful() && (response.body().getStatus().equals("200") || response.body().getStatus().equals("201"))) {
                    new MaterialDialog.Builder(CCVActivity.this)
                            .title(getResources().getString(R.string.topup_success_title))
                            .content(getResources().getString(R.string.topup_success_content))
                            .positiveText("OK")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // RESULT_OK is set only here, after the user accepts the
                                    // success dialog, so the caller sees success only for an
                                    // accepted top-up.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            })
                            .show();
                } else {
                    showTopupErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<TopupResponse> call, Throwable t) {
                // Network and parse failures end here; the progress dialog closes and the same
                // error dialog appears as for a rejected answer.
                dialog.dismiss();
                showTopupErrorDialog();
            }
        });
    }

    private void showTopupErrorDialog() {
        new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.topup_error_title))
                .content(getResources().getString(R.string.topup_error_content))
                .positiveText("OK")
                .show();
    }
}
