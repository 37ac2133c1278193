/*
 * Lists events in one of two styles chosen by the featured flag passed to the constructor. That
 * flag picks the row layout in onCreateViewHolder and decides which fields bind fills in. Tapping
 * anywhere on a row passes its current event to the listener set through setListener, and with no
 * listener the tap is ignored.
 */
package telnevio.be.starnetcashless.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import telnevio.be.starnetcashless.R;
import telnevio.be.starnetcashless.models.api.Event;
import telnevio.be.starnetcashless.util.DateUtils;

public class EventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Event> mValues;
    /**
     * Unboxed on every create and bind, so a null value would throw a NullPointerException; one
     * value applies to every row.
     */
    private final Boolean mFeatured;
    private EventsAdapter.OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View v, Event item);
    }

    public void setListener(EventsAdapter.OnItemClickListener listener){
        this.listener = listener;
    }

    public EventsAdapter(List<Event> items, Boolean featured) {
        mValues = items;
        mFeatured = featured;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((EventsAdapter.EventViewHolder) holder).bind(mValues.get(position), mFeatured);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row in one adapter gets the same layout, so viewType is not consulted.
        if(mFeatured) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_event_featured, parent, false);
            return new EventViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_event, parent, false);
            return new EventViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Event item;

        private TextView nameLbl;
        private TextView dateLbl;
        private TextView locationLbl;
        private ImageView imageView;

        public EventViewHolder(View view) {
            super(view);

            nameLbl = view.findViewById(R.id.nameLbl);
            dateLbl = view.findViewById(R.id.dateLbl);
            locationLbl = view.findViewById(R.id.locationLbl);
            imageView = view.findViewById(R.id.imageView);

            // The holder itself listens on the whole row view. onClick reads item at tap time, so
            // a recycled row reports the event it now shows.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(view, item);
            }
        }

        public void bind(Event event, Boolean featured) {
            item = event;
            nameLbl.setText(item.getName());
            // Featured rows show only the start date and the featured image and leave locationLbl
            // untouched. Plain rows show the location, a start-to-end date range and the list
            // image.
            if(featured) {
                dateLbl.setText(DateUtils.timestampToFormattedDate(item.getEventStartDate()));
                Picasso.get().load("https://media.example/" + item.getFeaturedImage()).into(imageView);
            } else {
                locationLbl.setText(item.getLocation());
                dateLbl.setText(DateUtils.timestampsToFormattedFromToDate(item.getEventStartDate(), item.getEventEndDate()));
                Picasso.get().load("https://media.example/" + item.getListImage()).into(imageView);
            }

            // No date is shown for this particular event
            if(item.getId() == 60) {
                // A single space rather than an empty string replaces the date set above.
                dateLbl.setText(" ");
            }

        }

    }
}
