/*
 * Wraps the single event found under the "event" key of a detail payload.
 */
package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

public class EventDetailPayload {

    @SerializedName("event")
    private Event event;

    public Event getEvent() {
        return event;
    }

}
