/*
 * Keeps one process-wide list of events and derives filtered lists from it, each sorted by start
 * date. The single instance is created eagerly and reached through getInstance(). setEvents
 * replaces the shared list, and every getter reads the list most recently set. Each filter
 * compares event end dates, held as Unix seconds, with the current time in seconds. The past and
 * current filters also compare calendar days.
 */
package telnevio.be.starnetcashless.models;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;

import telnevio.be.starnetcashless.models.api.Event;
import telnevio.be.starnetcashless.util.PreferencesHelper;

public class EventsContainer {
    private static EventsContainer eventsContainer = new EventsContainer();

    /**
     * Starts empty, so every filter returns an empty list before setEvents is called.
     */
    private List<Event> events = new ArrayList<>();

    private EventsContainer() {

    }

    public static EventsContainer getInstance() {
        return eventsContainer;
    }

    /**
     * Returns the held list itself, so changes made by callers show up in later filter results.
     */
    public List<Event> getEvents() {
        return events;
    }

    /**
     * Stores the given reference as is; a null list makes every filter throw when it calls
     * toArray().
     */
    public void setEvents(List<Event> events) {
        this.events = events;
    }

    /**
     * Keeps events whose end has not passed and whose featured flag equals 1, then sorts them by
     * ascending start date.
     */
    public List<Event> getFeaturedEvents() {
        List<Event> featured = new ArrayList<>();
        // Seconds since the epoch, the same unit as the event end dates, so the two compare
        // directly.
        Integer currentTimeStampInSeconds = (int) (System.currentTimeMillis() / 1000L);


        if (events.toArray().length > 0) {
            for (Event event : events) {
                if (event.getEventEndDate() >= currentTimeStampInSeconds) {
                    if (event.getFeatured() == 1) {
                        featured.add(event);
                    }
                }
            }
        }

        // Sort
        Collections.sort(featured, new Comparator<Event>() {
            @Override
            public int compare(Event e1, Event e2) {
                // Integer.compareTo puts the earliest start first; events with equal starts keep
                // their list order because Collections.sort is stable.
                return e1.getEventStartDate().compareTo(e2.getEventStartDate());
            }
        });


        return featured;
    }

    public  List<Event> getFavoriteEvents(Context context) {
        List<Event> favorites = new ArrayList<>();
        // Favourites are stored as id strings, so each event id goes through String.valueOf before
        // the lookup; with no stored set the result is empty.
        Set<String> favs = PreferencesHelper.getFavs(context);
        if (favs == null) {
            return favorites;
        }
        Integer currentTimeStampInSeconds = (int) (System.currentTimeMillis() / 1000L);
        if (events.toArray().length > 0) {
            for (Event event : events) {
                if (event.getEventEndDate() >= currentTimeStampInSeconds) {
                    if (favs.contains(String.valueOf(event.getId()))) {
                        favorites.add(event);
                    }
                }
            }
        }

        // Sort
        Collections.sort(favorites, new Comparator<Event>() {
            @Override
            public int compare(Event e1, Event e2) {
                return e1.getEventStartDate().compareTo(e2.getEventStartDate());
            }
        });

        return favorites;
    }

    /**
     * An event is past when its end time has been reached and it ended on an earlier calendar day.
     * For example, checked at 14:00, an event that ended at 09:00 today is not past, but one that
     * ended yesterday is.
     */
    public  List<Event> getPastEvents() {
        List<Event> past = new ArrayList<>();
        Integer currentTimeStampInSeconds = (int) (System.currentTimeMillis() / 1000L);
        Date now = new Date (Long.valueOf(currentTimeStampInSeconds) * 1000);
        // Days are compared as dd/MM/yyyy strings formatted in the device's default time zone.
        String strDateToDay = new SimpleDateFormat("dd/MM/yyyy").format(now);

        if (events.toArray().length > 0) {
            for (Event event :  events) {
                Date endDate = new Date (Long.valueOf(event.getEventEndDate()) * 1000);
                String strDateEndDate = new SimpleDateFormat("dd/MM/yyyy").format(endDate);

                if (event.getEventEndDate() <= currentTimeStampInSeconds && !strDateToDay.equals(strDateEndDate)) {
                    past.add(event);
                }
            }
        }

        // Sort
        Collections.sort(past, new Comparator<Event>() {
            @Override
            public int compare(Event e1, Event e2) {
                return e1.getEventStartDate().compareTo(e2.getEventStartDate());
            }
        });

        return past;
    }

    /**
     * This filter is the exact complement of getPastEvents: it keeps an event that has not ended
     * yet or that ended at any time today. Together the two lists hold every event exactly once.
     */
    public  List<Event> getCurrentEvents() {
        List<Event> current = new ArrayList<>();
        Integer currentTimeStampInSeconds = (int) (System.currentTimeMillis() / 1000L);
        Date now = new Date (Long.valueOf(currentTimeStampInSeconds) * 1000);
        String strDateToDay = new SimpleDateFormat("dd/MM/yyyy").format(now);

        if (events.toArray().length > 0) {
            for (Event event : events) {
                Date endDate = new Date (Long.valueOf(event.getEventEndDate()) * 1000);
                String strDateEndDate = new SimpleDateFormat("dd/MM/yyyy").format(endDate);

                if (event.getEventEndDate() >= (currentTimeStampInSeconds) || strDateToDay.equals(strDateEndDate)) {
                    current.add(event);
                }
            }
        }

        // Sort
        Collections.sort(current, new Comparator<Event>() {
            @Override
            public int compare(Event e1, Event e2) {
                return e1.getEventStartDate().compareTo(e2.getEventStartDate());
            }
        });

        return current;
    }
}
