/*
 * Collects IBAN and BIC details and submits a refund request for one card at one event. It expects
 * "event" and "card" Serializable extras in the starting intent, tints the action bar and status
 * bar with the event's theme colour, and prefills the bank fields by authenticating with the
 * stored credentials. A tap on the bound refund button checks the fields and posts the request
 * with Basic authentication. On success the activity finishes with RESULT_OK.
 */
package telnevio.be.starnetcashless.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import okhttp3.Credentials;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import telnevio.be.starnetcashless.R;
import telnevio.be.starnetcashless.api.ApiHelper;
import telnevio.be.starnetcashless.models.api.AuthenticateRequest;
import telnevio.be.starnetcashless.models.api.AuthenticateResponse;
import telnevio.be.starnetcashless.models.api.Card;
import telnevio.be.starnetcashless.models.api.Event;
import telnevio.be.starnetcashless.models.api.RefundRequest;
import telnevio.be.starnetcashless.models.api.RefundResponse;
import telnevio.be.starnetcashless.util.PreferencesHelper;
import telnevio.be.starnetcashless.util.ViewUtil;

public class RefundActivity extends BaseActivity {
    EditText ibanNumber;
    EditText bicNumber;

    /**
     * Read from the starting intent in onCreate; refund passes its id to the refunds call.
     */
    private Event event;
    /**
     * Supplies the card number sent in the refund request.
     */
    private Card card;

    /**
     * Kept as a field rather than a local so both Retrofit callbacks reach the progress dialog;
     * each refund call replaces it with a new one.
     */
    private MaterialDialog dialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_refund);

        ButterKnife.bind(this);

        setTitle(getResources().getString(R.string.request_refund));

        // Both extras must be present: event is dereferenced just below, and card is read when
        // refund runs.
        event = (Event) getIntent().getSerializableExtra("event");
        card = (Card) getIntent().getSerializableExtra("card");

        // parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for an unknown format, so the event must carry a valid theme
        // colour.
        int color = Color.parseColor(event.getThemeColor());

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(event.getThemeColor())));
        // The status bar gets ViewUtil.manipulateColor of the theme colour with factor 0.9, not
        // the exact action-bar colour.
        ViewUtil.changeStatusBarColor(this, ViewUtil.manipulateColor(color, 0.9f));

        AuthenticateRequest authenticateRequest = new AuthenticateRequest();
        authenticateRequest.setEmail(PreferencesHelper.getUsername(this));
        authenticateRequest.setPassword(PreferencesHelper.getPassword(this));

        // Prefills the bank fields from the user's profile; when the response arrives, it
        // overwrites whatever the two fields hold at that moment.
        ApiHelper.getService().authenticate(authenticateRequest).enqueue(new Callback<AuthenticateResponse>() {
            @Override
            public void onResponse(Call<AuthenticateResponse> call, Response<AuthenticateResponse> response) {
                if(response.isSuccessful() && response.body().getStatus().equals("200")) {
                   ibanNumber.setText(response.body().getPayload().getUser().getIbanNumber());
                   bicNumber.setText(response.body().getPayload().getUser().getBicNumber());
                }
            }

            @Override
            public void onFailure(Call<AuthenticateResponse> call, Throwable t) {
            }
        });
    }

    public void refund() {
        // Only exact emptiness is rejected; text made only of spaces passes this check and is sent
        // as typed.
        if(ibanNumber.getText().toString().equals("") || bicNumber.getText().toString().equals("")) {
            new MaterialDialog.Builder(this)
                    .title(getApplicationContext().getResources().getString(R.string.refund_error_content_general_title))
                    .content(getApplicationContext().getResources().getString(R.string.refund_period_error_content_iban))
                    .positiveText("OK")
                    .show();
        } else {
            RefundRequest refundRequest = new RefundRequest();
            refundRequest.setCardNumber(card.getCardNumber());
            refundRequest.setIbanNumber(ibanNumber.getText().toString());
            refundRequest.setBicNumber(bicNumber.getText().toString());
            dialog = new MaterialDialog.Builder(this)
                    .title(getResources().getString(R.string.refund_progress_content_general_title))
                    .content(getResources().getString(R.string.refund_progress_content_general_content))
                    .progress(true, 0)
                    .show();
            // Credentials.basic builds a "Basic ..." Authorization value from the stored username
            // and password, which goes to the refunds call together with the event id.
            final String basic = Credentials.basic(PreferencesHelper.getUsername(this), PreferencesHelper.getPassword(this));
            ApiHelper.getService().refunds(basic, event.getId(), refundRequest).enqueue(new Callback<RefundResponse>() {
                @Override
                public void onResponse(Call<RefundResponse> call, Response<RefundResponse> response) {
                    // Either "201" or "200" in the body counts as success, provided the HTTP
                    // response itself is 2xx.
                    if (response.isSuccessful() && (response.body().getStatus().equals("201") || response.body().getStatus().equals("200"))) {
                        dialog.dismiss();

                        new MaterialDialog.Builder(RefundActivity.this)
                                .title(getApplicationContext().getResources().getString(R.string.refund_success_content_general_title))
                                .content(getApplicationContext().getResources().getString(R.string.refund_success_content_general_content))
                                .positiveText("OK")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        Intent data = new Intent();
                                        // The result intent carries no extras; the caller learns
                                        // only from RESULT_OK that the refund went through.
                                        setResult(RESULT_OK, data);
                                        finish();
                                    }
                                })
                                .show();

                    } else {
                        dialog.dismiss();
                        showRefundErrorDialog();
                    }
                }

                @Override
                public void onFailure(Call<RefundResponse> call, Throwable t) {
                    // Network or conversion failures show the same generic error dialog as a
                    // rejected request.
                    dialog.dismiss();
                    showRefundErrorDialog();
                }
            });
        }
    }

    private void showRefundErrorDialog() {
        new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.refund_error_content_general_title))
                .content(getResources().getString(R.string.refund_error_content_general_content))
                .positiveText("OK")
                .show();
    }
}
