/*
 * Shows one event and manages the user's cards for it. The event comes in as an intent extra and
 * is the shared state: its cards feed CardsAdapter, whose row clicks return through the
 * OnItemClickListener methods here. Top-up and refund open further screens with the event and the
 * card. Balance and delete call the API with Basic credentials built from the stored login.
 * Registering a card returns a reloaded event, which replaces the field and rebuilds the list. The
 * favourite checkbox writes straight to the stored set of favourite ids.
 */
package telnevio.be.starnetcashless.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;

import java.util.Set;

import okhttp3.Credentials;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import telnevio.be.starnetcashless.R;
import telnevio.be.starnetcashless.adapters.CardsAdapter;
import telnevio.be.starnetcashless.api.ApiHelper;
import telnevio.be.starnetcashless.models.api.BalanceResponse;
import telnevio.be.starnetcashless.models.api.Card;
import telnevio.be.starnetcashless.models.api.Event;
import telnevio.be.starnetcashless.util.DateUtils;
import telnevio.be.starnetcashless.util.PreferencesHelper;
import telnevio.be.starnetcashless.util.ViewUtil;

/**
 * Shows the event passed in the "event" extra, its favourite mark and the user's cards for it,
 * with each card's top-up, balance, refund and delete actions.
 */
public class EventDetailActivity extends BaseActivity implements CardsAdapter.OnItemClickListener {

    /**
     * Request code for RegisterCardActivity, matched in onActivityResult so that only that
     * screen's result reloads the cards.
     */
    private static final int REGISTER_CARD = 1;

    private RecyclerView cardsRecyclerView;
    private CardsAdapter adapter;
    private Event event;
    /**
     * The progress dialog of the balance or delete call in flight, held so the callback can
     * dismiss it; each call replaces it.
     */
    private MaterialDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);

        event = (Event) getIntent().getSerializableExtra("event");
        setTitle(event.getName());

        // parseColor throws IllegalArgumentException on a theme colour it cannot read.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(event.getThemeColor())));
        ViewUtil.changeStatusBarColor(this, ViewUtil.manipulateColor(Color.parseColor(event.getThemeColor()), 0.9f));

        ((TextView) findViewById(R.id.event_name)).setText(event.getName());
        ((TextView) findViewById(R.id.event_dates)).setText(DateUtils.timestampsToFormattedFromToDateLong(event.getEventStartDate(), event.getEventEndDate()));
        ((TextView) findViewById(R.id.event_location)).setText(event.getLocation());
        ((TextView) findViewById(R.id.event_summary)).setText(event.getSummary());
        // Loads the header image asynchronously by appending the event's image name to the media
        // base URL.
        Picasso.get().load("https://media.example/" + event.getHeaderImage()).into((ImageView) findViewById(R.id.event_header_image));

        // Favourites are stored as id strings, which EventsContainer.getFavoriteEvents reads.
        final String favoriteId = String.valueOf(event.getId());
        CheckBox favorite = findViewById(R.id.event_favorite);
        // The checked state is set before the listener is attached, so this initial setChecked
        // does not write the favourites back.
        favorite.setChecked(PreferencesHelper.getFavs(this).contains(favoriteId));
        favorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the stored set, adds or removes this id and writes it back; because it is
                // a Set, adding an id that is present or removing one that is absent changes
                // nothing.
                Set<String> favs = PreferencesHelper.getFavs(EventDetailActivity.this);
                if (isChecked) {
                    favs.add(favoriteId);
                } else {
                    favs.remove(favoriteId);
                }
                PreferencesHelper.setFavs(EventDetailActivity.this, favs);
            }
        });

        cardsRecyclerView = findViewById(R.id.event_cards);
        cardsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cardsRecyclerView.setNestedScrollingEnabled(false);
        showCards();

        findViewById(R.id.event_register_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result so onActivityResult can reload the cards after a
                // registration.
                Intent intent = new Intent(getApplicationContext(), RegisterCardActivity.class);
                intent.putExtra("event", event);
                startActivityForResult(intent, REGISTER_CARD);
            }
        });
    }

    /**
     * Builds a fresh adapter on the event's current card list. It runs on creation and again after
     * a card is registered, when event holds a new object.
     */
    private void showCards() {
        adapter = new CardsAdapter(event.getCards(), event);
        adapter.setListener(this);
        cardsRecyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilt from preferences on every call, so each request uses the login stored at that
     * moment.
     */
    private String credentials() {
        return Credentials.basic(PreferencesHelper.getUsername(this), PreferencesHelper.getPassword(this));
    }

    @Override
    public void onTopUpClick(View v, Card item) {
        Intent intent = new Intent(getApplicationContext(), TopUpActivity.class);
        intent.putExtra("event", event);
        intent.putExtra("card", item);
        startActivity(intent);
    }

    @Override
    public void onBalanceClick(View v, Card item) {
        dialog = new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.balance_progress_title))
                .content(getResources().getString(R.string.balance_progress_content))
                .progress(true, 0)
                .show();

        // Only a successful HTTP answer whose body status is "200" shows the balance, formatted
        // into balance_content from payload.balance.amount; any other answer or failure shows the
        // same error dialog.
        ApiHelper.getService().balance(credentials(), event.getId(), item.getCardNumber()).enqueue(new Callback<BalanceResponse>() {
            @Override
            public void onResponse(Call<BalanceResponse> call, Response<BalanceResponse> response) {
                dialog.dismiss();
                if (response.isSuccessful() && response.body().getStatus().equals("200")) {
                    showDialog(R.string.balance_title, getResources().getString(R.string.balance_content,
                            response.body().getPayload().getBalance().getAmount()));
                } else {
                    showDialog(R.string.balance_error_title, getResources().getString(R.string.balance_error_content));
                }
            }

            @Override
            public void onFailure(Call<BalanceResponse> call, Throwable t) {
                dialog.dismiss();
                showDialog(R.string.balance_error_title, getResources().getString(R.string.balance_error_content));
            }
        });
    }

    @Override
    public void onRefundClick(View v, Card item) {
        // Current time in whole seconds since the epoch, checked against the event's refund window
        // with both bounds included. With a window from 1000 to 2000, a now of 2000 opens
        // RefundActivity and 2001 shows the period error.
        int now = (int) (System.currentTimeMillis() / 1000);
        if (now >= event.getRefundStartDate() && now <= event.getRefundEndDate()) {
            Intent intent = new Intent(getApplicationContext(), RefundActivity.class);
            intent.putExtra("event", event);
            intent.putExtra("card", item);
            startActivity(intent);
        } else {
            showDialog(R.string.refund_period_error_title, getResources().getString(R.string.refund_period_error_content));
        }
    }

    @Override
    public void onDeleteClick(View v, final Card item) {
        // Asks for confirmation first; only the positive button calls delete, so cancelling leaves
        // the card untouched.
        new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.delete_title))
                .content(getResources().getString(R.string.delete_content))
                .positiveText("OK")
                .negativeText("CANCEL")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog confirm, DialogAction which) {
                        delete(item);
                    }
                })
                .show();
    }

    /**
     * Removes the card on the server, then from the event's own card list, and refreshes the
     * adapter. The local list changes only after a 2xx answer, so a failed delete leaves the list
     * as it was.
     */
    private void delete(final Card item) {
        dialog = new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.delete_title))
                .progress(true, 0)
                .show();

        ApiHelper.getService().delete(credentials(), event.getId(), item.getCardNumber()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    event.getCards().remove(item);
                    adapter.notifyDataSetChanged();
                } else {
                    showDialog(R.string.delete_error_title, getResources().getString(R.string.delete_error_content));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                dialog.dismiss();
                showDialog(R.string.delete_error_title, getResources().getString(R.string.delete_error_content));
            }
        });
    }

    /**
     * Shared one-button dialog for results and errors. The title is a string resource id and the
     * content an already resolved string, so callers can fill in format arguments.
     */
    private void showDialog(int title, String content) {
        new MaterialDialog.Builder(this)
                .title(getResources().getString(title))
                .content(content)
                .positiveText("OK")
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RegisterCardActivity returns the reloaded event, which holds the new card.
        if (requestCode == REGISTER_CARD && resultCode == RESULT_OK) {
            // The event from the result replaces the old one, so later top-up, refund and delete
            // actions work on its card list.
            event = (Event) data.getSerializableExtra("event");
            showCards();
        }
    }
}
