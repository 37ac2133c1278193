/*
 * Shows the signed-in user's events in three sections, featured and favorites in horizontal rows
 * and current events in a vertical list, all taken from the shared EventsContainer singleton.
 * onResume first draws whatever the container already holds, then starts a load through getEvents.
 * That load sends a Basic-auth request built from the stored credentials. On success it hands the
 * events to EventsContainer, reads the three lists back, makes non-empty sections visible and
 * installs new adapters whose clicks open EventDetailActivity. Progress and error dialogs appear
 * only for loads started with refresh set, and the error dialog's OK starts another such load.
 */
package telnevio.be.starnetcashless.fragments;

import android.content.Context;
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

public class EventsFragment extends Fragment implements EventsAdapter.OnItemClickListener{

    /**
     * These view fields are package-private so EventsFragment_ViewBinding, in the same package,
     * can assign them during ButterKnife.bind and null them in its unbind.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView featuredRecyclerView;
    RecyclerView favoriteRecyclerView;
    RecyclerView allRecyclerView;
    LinearLayout eventsContainer;
    LinearLayout featuredEventContainer;
    LinearLayout favoriteEventContainer;

    /**
     * These lists are only assigned in onResponse after a successful load, each read back from
     * EventsContainer.
     */
    private List<Event> featured;
    private List<Event> current;
    private List<Event> favorites;

    /**
     * Holds the progress dialog of the latest refresh load. The callbacks read this field when
     * they run, so they dismiss whichever dialog it holds at that moment.
     */
    private MaterialDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_events, container, false);
        // Fills the view fields through EventsFragment_ViewBinding; they are null before this
        // line, so the setup below must come after it.
        ButterKnife.bind(this, view);

        featuredRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        favoriteRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        allRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Turned off so this list does not take part in nested scrolling with an enclosing
        // scrolling view.
        allRecyclerView.setNestedScrollingEnabled(false);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped straight away rather than when the response
                // arrives, because getEvents(true) shows its own progress dialog.
                getEvents(true);
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With cached current events the list appears at once and a quiet reload follows.
        // Otherwise the section stays hidden and a load with a dialog runs. For example, coming
        // back to this screen after one successful load finds cached events, so no dialog appears.
        if(EventsContainer.getInstance().getCurrentEvents().toArray().length > 0) {
            allRecyclerView.setAdapter(new EventsAdapter(EventsContainer.getInstance().getCurrentEvents(), false));
            getEvents();
        }
        else {
            eventsContainer.setVisibility(View.GONE);
            getEvents(true);
        }

        // Featured and favorite sections are built from the cache too; favorites need a Context to
        // be worked out.
        if(EventsContainer.getInstance().getFeaturedEvents().toArray().length == 0) {
            featuredEventContainer.setVisibility(View.GONE);
        }
        else {
            EventsAdapter featuredEventsAdapter = new EventsAdapter(EventsContainer.getInstance().getFeaturedEvents(), true);
            featuredRecyclerView.setAdapter(featuredEventsAdapter);
        }

        if(EventsContainer.getInstance().getFavoriteEvents(getContext()).toArray().length == 0) {
            favoriteEventContainer.setVisibility(View.GONE);
        }
        else {
            EventsAdapter favoriteEventsAdapter = new EventsAdapter(EventsContainer.getInstance().getFavoriteEvents(getContext()), true);
            favoriteEventContainer.setVisibility(View.VISIBLE);
            favoriteRecyclerView.setAdapter(favoriteEventsAdapter);
        }
    }

    /**
     * Background reload with no progress dialog, and failures stay silent.
     */
    private void getEvents() {
        getEvents(false);
    }

    /**
     * refresh is a boxed Boolean, so passing null would throw on unboxing at the first if.
     */
    private void getEvents(final Boolean refresh) {
        if(refresh) {
            dialog = new MaterialDialog.Builder(getContext())
                    .title(getContext().getResources().getString(R.string.events_load_progress_title))
                    .content(getContext().getResources().getString(R.string.events_load_progress_content))
                    .progress(true, 0)
                    .show();
        }

        // The Basic auth header is rebuilt from the stored username and password on every call.
        String auth = Credentials.basic(PreferencesHelper.getUsername(getContext()), PreferencesHelper.getPassword(getContext()));
        // The activity is captured now for getFavoriteEvents inside the callback, which runs
        // later.
        final Context context = getActivity();

        Call<EventsResponse> eventsResponseCall = ApiHelper.getService().events(auth);
        eventsResponseCall.enqueue(new Callback<EventsResponse>() {
            @Override
            public void onResponse(Call<EventsResponse> call, Response<EventsResponse> response) {
                // Success needs both an HTTP 2xx and a body status string equal to "200". A 2xx
                // reply with any other status goes to the else branch.
                if(response.isSuccessful() && response.body().getStatus().equals("200")) {
                    EventsContainer.getInstance().setEvents(response.body().getPayload().getEvents());
                    featured = EventsContainer.getInstance().getFeaturedEvents();
                    current = EventsContainer.getInstance().getCurrentEvents();
                    favorites = EventsContainer.getInstance().getFavoriteEvents(context);

                    // Sections are only made visible here, never hidden, so a section already
                    // showing stays visible after a reload.
                    if(current.toArray().length > 0) eventsContainer.setVisibility(View.VISIBLE);

                    if(featured.toArray().length > 0) featuredEventContainer.setVisibility(View.VISIBLE);

                    if(favorites.toArray().length > 0) favoriteEventContainer.setVisibility(View.VISIBLE);

                    // Each successful load builds new adapters with this fragment as click
                    // listener.
                    EventsAdapter featuredEventsAdapter = new EventsAdapter(featured, true);
                    featuredEventsAdapter.setListener(EventsFragment.this);
                    featuredRecyclerView.setAdapter(featuredEventsAdapter);

                    EventsAdapter favoriteEventsAdapter = new EventsAdapter(favorites, true);
                    favoriteEventsAdapter.setListener(EventsFragment.this);
                    favoriteRecyclerView.setAdapter(favoriteEventsAdapter);

                    EventsAdapter eventsAdapter = new EventsAdapter(current, false);
                    eventsAdapter.setListener(EventsFragment.this);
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
        // OK retries with refresh set, so each failed retry shows this dialog again.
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
        // The Event goes to the detail screen under the extra key "event", so EventDetailActivity
        // must read that same key.
        intent.putExtra("event", event);
        startActivity(intent);
    }
}
