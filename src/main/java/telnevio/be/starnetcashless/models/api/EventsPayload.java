/*
 * Holds the event list under the "events" key; it stays null when that key is absent.
 */
package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventsPayload {

    @SerializedName("events")
    private List<Event> events;

    public List<Event> getEvents() {
        return events;
    }

}
