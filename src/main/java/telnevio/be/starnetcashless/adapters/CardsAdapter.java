/*
 * Shows one row per card for a single event. Each row's buttons are tinted with the event's theme
 * colour, and the refund and top-up buttons are hidden when the event disables them or when its
 * end date has passed. onCreateViewHolder inflates a row, and its holder wires the four buttons
 * once. onBindViewHolder then gives each recycled holder its card and the shared event. Clicks go,
 * with the row's current card, to the single listener set through setListener, so the adapter
 * itself performs no action.
 */
package telnevio.be.starnetcashless.adapters;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import telnevio.be.starnetcashless.R;
import telnevio.be.starnetcashless.models.api.Card;
import telnevio.be.starnetcashless.models.api.Event;

public class CardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The caller's list itself is kept, so getItemCount and each bind read whatever it holds at
     * that moment.
     */
    private final List<Card> mValues;
    /**
     * One event applies to every row; its colour, flags, end date and card image are read again on
     * each bind.
     */
    private final Event mEvent;

    /**
     * May stay null; each click handler checks it and silently drops the click in that case.
     */
    private OnItemClickListener listener;
    public interface OnItemClickListener {
        void onTopUpClick(View v, Card item);
        void onBalanceClick(View v, Card item);
        void onRefundClick(View v, Card item);
        void onDeleteClick(View v, Card item);
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public CardsAdapter(List<Card> items, Event event) {
        mValues = items;
        mEvent = event;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((CardsAdapter.CardViewHolder) holder).bind(mValues.get(position), mEvent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_card, parent, false);
        return new CardsAdapter.CardViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {

        private Card item;
        private Event event;

        private TextView cardNameLbl;
        private TextView cardEmailLbl;
        private TextView cardNumberLbl;
        private ImageView imageView;
        private Button balanceBtn;
        private Button topUpBtn;
        private Button refundBtn;
        private Button deleteBtn;

        public CardViewHolder(View view) {
            super(view);

            cardNameLbl = view.findViewById(R.id.cardNameLbl);
            cardEmailLbl = view.findViewById(R.id.cardEmailLbl);
            cardNumberLbl = view.findViewById(R.id.cardNumberLbl);
            imageView = view.findViewById(R.id.imageView);
            balanceBtn = view.findViewById(R.id.balance);
            topUpBtn = view.findViewById(R.id.topup);
            refundBtn = view.findViewById(R.id.refund);
            deleteBtn = view.findViewById(R.id.delete);

            // The handlers are set once per holder and read the listener and item fields at click
            // time. A recycled row therefore reports the card it currently shows, and a listener
            // set later still receives clicks.
            balanceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBalanceClick(v, item);
                    }
                }
            });

            topUpBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTopUpClick(v, item);
                    }
                }
            });

            refundBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRefundClick(v, item);
                    }
                }
            });

            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDeleteClick(v, item);
                    }
                }
            });
        }

        public void bind(Card card, Event event) {
            item = card;
            this.event = event;
            // The owner's full name is the default label; a non-empty alias replaces it just
            // below.
            cardNameLbl.setText(item.getOwner().getFirstName() + " " + item.getOwner().getLastName());
            if(item.getAlias() != "" && !item.getAlias().isEmpty()) {
                cardNameLbl.setText(item.getAlias());
            }
            cardEmailLbl.setText(item.getOwner().getEmail());
            cardNumberLbl.setText(item.getCardNumber());

            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so the
            // theme colour must be a form such as #RRGGBB. MULTIPLY blends that colour into each
            // button's existing background.
            balanceBtn.getBackground().setColorFilter(Color.parseColor(event.getThemeColor()), PorterDuff.Mode.MULTIPLY);
            topUpBtn.getBackground().setColorFilter(Color.parseColor(event.getThemeColor()), PorterDuff.Mode.MULTIPLY);
            refundBtn.getBackground().setColorFilter(Color.parseColor(event.getThemeColor()), PorterDuff.Mode.MULTIPLY);
            deleteBtn.getBackground().setColorFilter(Color.parseColor(event.getThemeColor()), PorterDuff.Mode.MULTIPLY);

            // A flag value of 0 hides the button; any other value leaves its visibility as it is.
            if(event.getRefundEnabled() == 0) {
                refundBtn.setVisibility(View.GONE);
            }
            if(event.getTopUpEnabled() == 0) {
                topUpBtn.setVisibility(View.GONE);
            }

            // Current time in whole seconds, the same unit as getEventEndDate; it is scaled back
            // to milliseconds only to format today's date.
            Integer timeStamp = (int) (System.currentTimeMillis()/1000);
            long timeStampLong = ((long)timeStamp)*1000;
            Date currentDate = new Date(timeStampLong);
            // Both dates are formatted as dd/MM/yyyy in the device's default time zone, so the
            // check below compares calendar days as the device sees them.
            String currentDateStr = new SimpleDateFormat("dd/MM/yyyy").format(currentDate);

            long timeStampLongEnd = ((long)event.getEventEndDate())*1000;
            Date endDate = new Date(timeStampLongEnd);
            String endDateStr = new SimpleDateFormat("dd/MM/yyyy").format(endDate);

            // Top-up stays available until the end of the event's last day
            if(event.getEventEndDate() <= timeStamp && !currentDateStr.equals(endDateStr)) {
                // Reached when the end time is at or before now and today's date string differs
                // from the end date's. Example: an event ending at 18:00, checked at 20:00 the
                // same day, has matching strings and keeps the button; checked at 09:00 the next
                // day, the strings differ and the button is hidden.
                topUpBtn.setVisibility(View.GONE);
            }

            // The event's card image name is appended to a fixed base URL; Picasso loads it
            // asynchronously into the row's image view.
            Picasso.get().load("https://media.example/" + event.getCardImage()).into(imageView);
        }
    }
}
