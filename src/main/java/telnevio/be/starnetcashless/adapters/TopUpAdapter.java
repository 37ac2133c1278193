/*
 * Shows top-up amount presets as buttons for one event and styles each one by that preset's own
 * selected flag. A click forwards the preset and its button to the listener set through
 * setListener, so the caller acts on the choice. The adapter never changes the selection itself;
 * it only reflects the flag on each bind.
 */
package telnevio.be.starnetcashless.adapters;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.List;

import telnevio.be.starnetcashless.R;
import telnevio.be.starnetcashless.models.api.Event;
import telnevio.be.starnetcashless.models.api.TopUpPreset;

public class TopUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final List<TopUpPreset> mValues;
    private final Event mEvent;

    private TopUpAdapter.OnItemClickListener listener;
    public interface OnItemClickListener {
        /**
         * The button is passed along with the preset so the handler can reach that exact view
         * directly.
         */
        void onTopUpPresetClick(View v, TopUpPreset item, Button btn);
    }

    public void setListener(TopUpAdapter.OnItemClickListener listener){
        this.listener = listener;
    }

    public TopUpAdapter(List<TopUpPreset> items, Event event) {
        mValues = items;
        mEvent = event;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TopUpAdapter.TopUpViewHolder) holder).bind(mValues.get(position), mEvent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_topup, parent, false);
        return new TopUpAdapter.TopUpViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class TopUpViewHolder extends RecyclerView.ViewHolder {

        private TopUpPreset item;
        private Event event;

        private Button btn;

        public TopUpViewHolder(View view) {
            super(view);

            btn = view.findViewById(R.id.button);

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTopUpPresetClick(v, item, btn);
                    }
                }
            });
        }

        public void bind(TopUpPreset preset, Event event) {
            item = preset;
            this.event = event;

            // The amount follows a euro sign exactly as getAmount converts to a string, with no
            // number formatting applied.
            btn.setText("€ " + preset.getAmount());

            if(preset.getSelected()) {
                // mutate gives this button its own copy of the background drawable, so the tint
                // does not spread to other views sharing the same drawable state. Selected presets
                // get the theme colour with white text.
                btn.getBackground().mutate().setColorFilter(Color.parseColor(event.getThemeColor()), PorterDuff.Mode.MULTIPLY);
                btn.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                btn.setTextColor(Color.parseColor("#000000"));
                // Both branches set the text colour and the tint, so a recycled button never keeps
                // a previous preset's selected look; white under MULTIPLY leaves the background as
                // drawn.
                btn.getBackground().mutate().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
            }
        }
    }
}
