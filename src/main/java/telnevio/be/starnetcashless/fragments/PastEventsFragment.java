/*
 * Shows past events as one vertical list taken from the shared EventsContainer, in the same way
 * EventsFragment shows current events. onResume draws the cached past events with a click listener
 * and starts a quiet reload, or hides the list and loads with a progress dialog when the cache
 * holds none. A successful load stores the events in EventsContainer and installs a new adapter. A
 * failed load started with refresh shows an error dialog whose OK retries.
 */
package telnevio.be.starnetcashless.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import okhttp3.Credentials;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import telnevio.be.starnetcashless.R;
import telnevio.be.starnetcashless.activities.EventDetailActivity;
import telnevio.be.starnetcashless.adapters.EventsAdapter;
import telnevio.be.starnetcashless.api.ApiHelper;
import telnevio.be.starnetcashless.models.EventsContainer;
import telnevio.be.starnetcashless.models.api.Event;
import telnevio.be.starnetcashless.models.api.EventsResponse;
import telnevio.be.starnetcashless.util.PreferencesHelper;

public class PastEventsFragment extends Fragment implements EventsAdapter.OnItemClickListener{

    /**
     * Package-private so PastEventsFragment_ViewBinding can assign and clear them.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView allRecyclerView;
    LinearLayout eventsContainer;

    private List<Event> past;
    /**
     * Progress dialog of the latest refresh load; the callbacks dismiss whatever it holds when
     * they run.
     */
    private MaterialDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_past_events, container, false);
        ButterKnife.bind(this, view);

        allRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        allRecyclerView.setNestedScrollingEnabled(false);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getEvents(true);
                // Progress is shown by the dialog from getEvents(true), so the swipe spinner stops
                // at once.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached past events are shown with this fragment as click listener before the quiet
        // reload replaces the adapter.
        if(EventsContainer.getInstance().getPastEvents().toArray().length > 0) {
            EventsAdapter eventsAdapter = new EventsAdapter(EventsContainer.getInstance().getPastEvents(), false);
            eventsAdapter.setListener(this);
            allRecyclerView.setAdapter(eventsAdapter);
            getEvents();
        }
        else {
            // Hidden until a load returns at least one past event.
            eventsContainer.setVisibility(View.GONE);
            getEvents(true);
        }
    }

    private void getEvents() {
        getEvents(false);
    }

    /**
     * Unlike EventsFragment, no activity is captured here, because the only list is derived
     * without a Context.
     */
    private void getEvents(final Boolean refresh) {
        if(refresh) {
            dialog = new MaterialDialog.Builder(getContext())
                    .title(getContext().getResources().getString(R.string.events_load_progress_title))
                    .content(getContext().getResources().getString(R.string.events_load_progress_content))
                    .progress(true, 0)
                    .show();
        }

        String auth = Credentials.basic(PreferencesHelper.getUsername(getContext()), PreferencesHelper.getPassword(getContext()));

        Call<EventsResponse> eventsResponseCall = ApiHelper.getService().events(auth);
        eventsResponseCall.enqueue(new Callback<EventsResponse>() {
            @Override
            public void onResponse(Call<EventsResponse> call, Response<EventsResponse> response) {
                // Success needs both HTTP 2xx and a body status of "200"; everything else counts
                // as failure.
                if(response.isSuccessful() && response.body().getStatus().equals("200")) {
                    EventsContainer.getInstance().setEvents(response.body().getPayload().getEvents());
                    past = EventsContainer.getInstance().getPastEvents();

                    // Only shown here, never hidden, so an empty reload leaves an already visible
                    // list in place.
                    if(past.toArray().length > 0) eventsContainer.setVisibility(View.VISIBLE);

                    EventsAdapter eventsAdapter = new EventsAdapter(past, false);
                    eventsAdapter.setListener(PastEventsFragment.this);
                    allRecyclerView.setAdapter(eventsAdapter);

                    if(refresh) {
                        dialog.dismiss();
                    }
                }
                else if(refresh) {
                    dialog.dismiss();
                    showGetEventsErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<EventsResponse> call, Throwable t) {
                if(refresh) {
                    dialog.dismiss();
                    showGetEventsErrorDialog();
                }
            }
        });
    }

    private void showGetEventsErrorDialog() {
        // A load that ends after this fragment has left its activity has no screen to show this on.
        if(getContext() == null) return;
        // OK re-runs the load with a dialog, so repeated failures keep showing this dialog.
        new MaterialDialog.Builder(getContext())
                .title(getContext().getResources().getString(R.string.events_load_error_title))
                .content(getContext().getResources().getString(R.string.events_load_error_content))
                .positiveText("OK")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        getEvents(true);
                    }
                })
                .show();
    }

    @Override
    public void onItemClick(View view, Event event) {
        Intent intent = new Intent(getContext(), EventDetailActivity.class);
        // The event travels under the key "event" to EventDetailActivity.
        intent.putExtra("event", event);
        startActivity(intent);
    }
}
