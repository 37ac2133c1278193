/*
 * Top-level shape of an event list reply: status, message and a payload holding the events. All
 * are read-only after deserialization.
 */
package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

public class EventsResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("payload")
    private EventsPayload payload;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public EventsPayload getPayload() {
        return payload;
    }

}
