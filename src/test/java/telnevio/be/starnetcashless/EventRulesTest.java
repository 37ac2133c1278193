/*
 * Checks the date rules of EventsContainer and Event on events parsed from JSON built here, so
 * each test sets start and end times relative to now. All times are Unix seconds. One test puts
 * four events into the shared container and reads back each category. Another checks the refund
 * dates parsed from the refund_period text. The last opens the detail screen for each event and
 * checks which card buttons show.
 */
package telnevio.be.starnetcashless;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import telnevio.be.starnetcashless.activities.EventDetailActivity;
import telnevio.be.starnetcashless.models.EventsContainer;
import telnevio.be.starnetcashless.models.api.Event;
import telnevio.be.starnetcashless.util.PreferencesHelper;

public class EventRulesTest extends AppTest {

    /**
     * Taken once when the class loads, so every event in a test is placed relative to the same
     * instant.
     */
    private static final long NOW = System.currentTimeMillis() / 1000;
    private static final long DAY = 24 * 3600;

    /**
     * Local midnight of today in seconds. Milliseconds are not cleared, but the division by 1000
     * drops them.
     */
    private static long startOfToday() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        return today.getTimeInMillis() / 1000;
    }

    /**
     * Returns JSON for one event with a single card numbered "C" plus the id and a fixed refund
     * period. featured and refundEnabled are passed as 1 or 0.
     */
    private static String event(int id, long start, long end, int featured, int refundEnabled) {
        return "{\"id\":" + id + ",\"name\":\"E" + id + "\",\"theme_color\":\"#3F51B5\",\"featured\":" + featured
                + ",\"top_up_enabled\":1,\"refund_enabled\":" + refundEnabled + ",\"event_start_date\":" + start
                + ",\"event_end_date\":" + end + ",\"refund_period\":\"01/02/2030 - 28/02/2030\",\"user_cards\":[{\"alias\":\"\","
                + "\"card_number\":\"C" + id + "\",\"owner\":{\"first_name\":\"Ann\",\"last_name\":\"Peeters\"}}]}";
    }

    private static List<Event> events(String... json) {
        // Arrays.toString joins the objects as "[a, b]", which is a valid JSON array, so Gson
        // parses the whole list in one call.
        return new Gson().fromJson(Arrays.toString(json), new TypeToken<List<Event>>() { }.getType());
    }

    private static List<Integer> ids(List<Event> events) {
        List<Integer> ids = new ArrayList<>();
        for (Event event : events) {
            ids.add(event.getId());
        }
        return ids;
    }

    @Test
    public void splitsEventsIntoCurrentPastFeaturedAndFavouritesByEndDate() {
        EventsContainer container = EventsContainer.getInstance();
        // Event 1 ends today at midnight or one second before now, whichever is later. Event 2
        // ended two days ago. Events 3 and 4 lie in the future, and only 4 is not featured.
        container.setEvents(events(
                event(1, startOfToday() - 3600, Math.max(startOfToday(), NOW - 1), 1, 1),
                event(2, NOW - 3 * DAY, NOW - 2 * DAY, 1, 1),
                event(3, NOW + 2 * DAY, NOW + 3 * DAY, 1, 1),
                event(4, NOW + DAY, NOW + 3 * DAY, 0, 1)));
        PreferencesHelper.setFavs(context(), new HashSet<>(Arrays.asList("2", "3")));

        // Current events come in ascending start order: 1 (started), 4 (+1 day), 3 (+2 days). Past
        // holds only 2. Featured holds only 3, not the started event 1. Favourite 2 is dropped
        // because it is past.
        assertEquals(Arrays.asList(1, 4, 3), ids(container.getCurrentEvents()));
        assertEquals(Arrays.asList(2), ids(container.getPastEvents()));
        assertEquals(Arrays.asList(3), ids(container.getFeaturedEvents()));
        assertEquals(Arrays.asList(3), ids(container.getFavoriteEvents(context())));
    }

    @Test
    public void readsTheRefundPeriodAsLocalDays() throws Exception {
        Event event = events(event(1, NOW, NOW, 0, 1)).get(0);
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy");
        // Both ends are compared with the start of that day in the default time zone, as
        // SimpleDateFormat parses them.
        assertEquals(day.parse("01/02/2030").getTime() / 1000, event.getRefundStartDate().longValue());
        assertEquals(day.parse("28/02/2030").getTime() / 1000, event.getRefundEndDate().longValue());
        // A period with a single date gives 0 for the end, and a missing period gives 0 for the
        // start, not null.
        assertEquals(0, new Gson().fromJson("{\"refund_period\":\"01/02/2030\"}", Event.class).getRefundEndDate().intValue());
        assertEquals(0, new Gson().fromJson("{}", Event.class).getRefundStartDate().intValue());
    }

    @Test
    public void showsTopUpUntilTheLastDayEndsAndRefundOnlyWhenEnabled() {
        // Event 1 ends today, so top-up still shows. Event 2 ended two days ago with refunds
        // disabled, so both buttons are gone.
        assertButtons(event(1, NOW - DAY, Math.max(startOfToday(), NOW - 1), 0, 1), View.VISIBLE, View.VISIBLE);
        assertButtons(event(2, NOW - 3 * DAY, NOW - 2 * DAY, 0, 0), View.GONE, View.GONE);
    }

    /**
     * Opens the detail screen for the parsed event and compares the visibility of top-up and
     * refund on its first card row.
     */
    private static void assertButtons(String json, int topUp, int refund) {
        Intent intent = new Intent(context(), EventDetailActivity.class).putExtra("event", events(json).get(0));
        RecyclerView cards = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get().findViewById(R.id.event_cards);
        View row = row(cards, 0);
        assertEquals(topUp, row.findViewById(R.id.topup).getVisibility());
        assertEquals(refund, row.findViewById(R.id.refund).getVisibility());
    }
}
