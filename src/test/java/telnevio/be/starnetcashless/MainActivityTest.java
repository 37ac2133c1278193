/*
 * Drives MainActivity's bottom navigation between the events, past-events and profile fragments
 * against the API, and checks titles, list contents and the profile form. Fragments load
 * asynchronously, so lists are read through list(), which waits for an exact row count, and the
 * profile through waitFor on a field. The last two tests switch screens while holding apiLock(),
 * then check what happens after it is released.
 */
package telnevio.be.starnetcashless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import telnevio.be.starnetcashless.activities.EventDetailActivity;
import telnevio.be.starnetcashless.activities.MainActivity;
import telnevio.be.starnetcashless.activities.RegisterActivity;
import telnevio.be.starnetcashless.fragments.EventsFragment;
import telnevio.be.starnetcashless.fragments.PastEventsFragment;
import telnevio.be.starnetcashless.fragments.ProfileFragment;
import telnevio.be.starnetcashless.models.EventsContainer;
import telnevio.be.starnetcashless.models.api.Event;
import telnevio.be.starnetcashless.models.api.User;
import telnevio.be.starnetcashless.util.PreferencesHelper;

public class MainActivityTest extends AppTest {

    /**
     * Signs up, builds MainActivity and switches to the given bottom-bar item before returning.
     */
    private static MainActivity open(int item) throws Exception {
        signUp(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        select(main, item);
        return main;
    }

    private static void select(MainActivity main, int item) {
        main.<BottomNavigationView>findViewById(R.id.bottomBar).setSelectedItemId(item);
        // Idling the main looper runs the pending fragment work, so the new fragment is in place
        // when select returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
    }

    /** Waits until the list holds this many rows, and returns it. */
    private static RecyclerView list(final View root, int id, final int rows) throws Exception {
        final RecyclerView list = root.findViewById(id);
        // The adapter may be missing or replaced until data arrives, so both its presence and its
        // exact count are polled. Any other count keeps waiting.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.nameLbl)).getText().toString();
    }

    @Test
    public void navigatesBetweenEventsPastEventsAndProfile() throws Exception {
        MainActivity main = open(R.id.events_selected);
        assertTrue(shown(main) instanceof EventsFragment);
        assertEquals(main.getString(R.string.events), main.getTitle());
        // The events screen must list three current events, and the past screen two.
        list(main.findViewById(R.id.contentContainer), R.id.allRecyclerView, 3);

        select(main, R.id.past_events);
        assertTrue(shown(main) instanceof PastEventsFragment);
        assertEquals(main.getString(R.string.past), main.getTitle());
        list(shown(main).getView(), R.id.allRecyclerView, 2);

        select(main, R.id.profile);
        assertTrue(shown(main) instanceof ProfileFragment);
        assertEquals(main.getString(R.string.profile), main.getTitle());
        waitFor(() -> ((EditText) shown(main).getView().findViewById(R.id.first_name)).getText().toString().equals("Ann"));
    }

    @Test
    public void listsFeaturedFavouriteAndCurrentEventsAndOpensATappedOne() throws Exception {
        // Marking event 3 as a favourite before opening makes the favourite section show that one
        // event.
        PreferencesHelper.setFavs(context(), Collections.singleton("3"));
        MainActivity main = open(R.id.events_selected);
        View root = shown(main).getView();
        RecyclerView current = list(root, R.id.allRecyclerView, 3);
        assertEquals("Summer Beats", name(list(root, R.id.featuredRecyclerView, 2), 0));
        assertEquals("City Food Fair", name(list(root, R.id.favoriteRecyclerView, 1), 0));
        assertEquals(View.VISIBLE, root.findViewById(R.id.favoriteEventContainer).getVisibility());

        // Row 1 of the current list is Jazz by the Lake, and tapping it must start
        // EventDetailActivity with an Event of id 2 under "event".
        assertEquals("Jazz by the Lake", name(current, 1));
        row(current, 1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, ((Event) intent.getSerializableExtra("event")).getId().intValue());
    }

    @Test
    public void listsPastEventsOnly() throws Exception {
        MainActivity main = open(R.id.past_events);
        RecyclerView past = list(shown(main).getView(), R.id.allRecyclerView, 2);
        assertEquals("Spring Rock", name(past, 0));
        assertEquals("Autumn Classics", name(past, 1));
    }

    @Test
    public void loadsEditsAndSavesTheProfileThenLogsOut() throws Exception {
        MainActivity main = open(R.id.profile);
        // The signed-up email is read from preferences, first to await the form's load and later
        // to restore it after the invalid attempt.
        String email = PreferencesHelper.getUsername(main);
        View root = shown(main).getView();
        waitFor(() -> ((EditText) root.findViewById(R.id.input_email)).getText().toString().equals(email));

        ((EditText) root.findViewById(R.id.input_email)).setText("not-an-email");
        click(root, R.id.btn_update_profile);
        clickOk(R.string.profile_update_error_title);

        ((EditText) root.findViewById(R.id.input_email)).setText(email);
        ((EditText) root.findViewById(R.id.first_name)).setText("Anna");
        ((EditText) root.findViewById(R.id.input_iban)).setText("BE71096123456769");
        ((EditText) root.findViewById(R.id.account_number)).setText("GKCCBEBB");
        // The save is checked against the user re-read from the API. The account_number field
        // feeds the BIC, as the getBicNumber assertion shows.
        click(root, R.id.btn_update_profile);
        clickOk(R.string.profile_update_success_title);
        User user = user();
        assertEquals("Anna", user.getFirstName());
        assertEquals("BE71096123456769", user.getIbanNumber());
        assertEquals("GKCCBEBB", user.getBicNumber());

        // Logging out must clear both stored credentials, finish MainActivity and open
        // registration.
        shadowOf(main).clickMenuItem(R.id.logout);
        assertNull(PreferencesHelper.getUsername(main));
        assertNull(PreferencesHelper.getPassword(main));
        assertTrue(main.isFinishing());
        next(main, RegisterActivity.class);
    }

    @Test
    public void refusesToSaveAProfileThatDidNotLoad() throws Exception {
        MainActivity main = open(R.id.events_selected);
        list(shown(main).getView(), R.id.allRecyclerView, 3);
        // A changed stored password makes the profile load fail with its error dialog. After the
        // dialog is cancelled, saving the never-loaded form, even with plausible values, must
        // still show the update error.
        PreferencesHelper.setPassword(main, "changed elsewhere");
        select(main, R.id.profile);
        waitForDialog(R.string.profile_load_error_title).cancel();
        View root = shown(main).getView();
        ((EditText) root.findViewById(R.id.first_name)).setText("Ann");
        ((EditText) root.findViewById(R.id.last_name)).setText("Peeters");
        ((EditText) root.findViewById(R.id.input_email)).setText("ann@example.com");
        click(root, R.id.btn_update_profile);
        clickOk(R.string.profile_update_error_title);
    }

    @Test
    public void showsCachedEventsAndIgnoresAProfileAnswerAfterLeavingWhileTheApiIsSlow() throws Exception {
        MainActivity main = open(R.id.profile);
        View profile = shown(main).getView();
        waitFor(() -> ((EditText) profile.findViewById(R.id.first_name)).getText().toString().equals("Ann"));
        Dialog saving;
        RecyclerView past;
        // list() is called while the lock is still held, so these rows must appear before it is
        // released. Meanwhile the profile save started here stays pending.
        synchronized (apiLock()) {
            click(profile, R.id.btn_update_profile);
            saving = ShadowDialog.getLatestDialog();
            select(main, R.id.events_selected);
            list(shown(main).getView(), R.id.allRecyclerView, 3);
            select(main, R.id.past_events);
            past = list(shown(main).getView(), R.id.allRecyclerView, 2);
        }
        // Keeps the adapter shown before release. The wait passes only when the saving dialog has
        // closed and a new adapter has replaced this one.
        RecyclerView.Adapter<?> cached = past.getAdapter();
        waitFor(() -> !saving.isShowing() && past.getAdapter() != cached);
    }

    @Test
    public void ignoresFailedLoadsOfScreensLeftBeforeTheyFail() throws Exception {
        // An empty container and credentials for an unregistered email make the loads fail.
        EventsContainer.getInstance().setEvents(new ArrayList<Event>());
        PreferencesHelper.setUsername(context(), "nobody@example.com");
        PreferencesHelper.setPassword(context(), PASSWORD);
        List<Dialog> loading = new ArrayList<>();
        synchronized (apiLock()) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Each pass records the latest dialog before switching, so the list holds the loading
            // dialogs of the screens being left: the first events screen, past events, then
            // profile.
            for (int item : new int[] {R.id.past_events, R.id.profile, R.id.events_selected}) {
                loading.add(ShadowDialog.getLatestDialog());
                select(main, item);
            }
        }
        // Every left screen's loading dialog must close, and the events load error must appear for
        // the screen finally shown.
        waitFor(() -> loading.stream().noneMatch(Dialog::isShowing));
        waitForDialog(R.string.events_load_error_title);
    }
}
