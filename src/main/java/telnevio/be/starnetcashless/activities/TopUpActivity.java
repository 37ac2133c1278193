/*
 * Lets the user pick one top-up amount from the event's presets and passes the choice on to
 * CCVActivity. onCreate styles the bars from the event's theme colour and shows the presets in a
 * two-column grid through TopUpAdapter, which reports taps back through onTopUpPresetClick. The
 * tapped preset is remembered in selectedPreset and marked selected. topup requires that selection
 * and starts CCVActivity for a result, and a RESULT_OK answer closes this screen as well.
 */
package telnevio.be.starnetcashless.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import telnevio.be.starnetcashless.R;
import telnevio.be.starnetcashless.adapters.TopUpAdapter;
import telnevio.be.starnetcashless.models.api.Card;
import telnevio.be.starnetcashless.models.api.Event;
import telnevio.be.starnetcashless.models.api.TopUpPreset;
import telnevio.be.starnetcashless.util.ViewUtil;

public class TopUpActivity extends BaseActivity implements TopUpAdapter.OnItemClickListener {

    RecyclerView topupRecyclerView;

    private TopUpAdapter adapter;
    private TopUpPreset selectedPreset;
    private Event event;
    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult.
     */
    private static final int CARD_TOPUP = 1;
    private Card card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up);
        ButterKnife.bind(this);

        setTitle(getResources().getString(R.string.top_up));

        event = (Event) getIntent().getSerializableExtra("event");
        // Forwarded unchanged to CCVActivity in topup.
        card = (Card) getIntent().getSerializableExtra("card");

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(event.getThemeColor())));
        ViewUtil.changeStatusBarColor(this, ViewUtil.manipulateColor(Color.parseColor(event.getThemeColor()), 0.9f));

        adapter = new TopUpAdapter(event.getPresets(), event);
        // The adapter calls back into onTopUpPresetClick when a preset is tapped.
        adapter.setListener(this);
        topupRecyclerView.setAdapter(adapter);
        // Two presets per row.
        topupRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

    }

    @Override
    public void onTopUpPresetClick(View itemView, TopUpPreset selectedPreset, Button topUpButton) {
        this.selectedPreset = selectedPreset;
        // Clearing the flag on every preset first keeps at most one preset selected.
        // notifyDataSetChanged then rebinds all items so their views reflect the new flags.
        for(TopUpPreset preset: event.getPresets()) {
            preset.setSelected(false);
        }
        selectedPreset.setSelected(true);
        adapter.notifyDataSetChanged();
    }

    public void topup() {
        // Without a tapped preset, the user is told to pick an amount and no payment screen opens.
        if (selectedPreset == null) {
            showNoAmountErrorDialog();
            return;
        }

        Intent intent = new Intent(getApplicationContext(), CCVActivity.class);
        intent.putExtra("event", event);
        intent.putExtra("preset", selectedPreset);
        intent.putExtra("card", card);
        startActivityForResult(intent, CARD_TOPUP);
    }


    private void showNoAmountErrorDialog() {
        new MaterialDialog.Builder(this)
                .title(getApplicationContext().getResources().getString(R.string.topup_no_amount_title))
                .content(getApplicationContext().getResources().getString(R.string.topup_no_amount_description))
                .positiveText("OK")
                .show();
    }

    private void showOrderErrorDialog() {
        new MaterialDialog.Builder(this)
                .title(getApplicationContext().getResources().getString(R.string.topup_error_title))
                .content(getApplicationContext().getResources().getString(R.string.topup_error_content))
                .positiveText("OK")
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful top-up closes this screen; a cancel or any other result leaves the
        // user here to choose again.
        if (requestCode == CARD_TOPUP && resultCode == RESULT_OK) {
            finish();
        }
    }
}
