/*
 * Top-level shape of an event detail reply: a status string, a message and a payload holding the
 * event. All three are set only by deserialization.
 */
package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

public class EventDetailResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("payload")
    private EventDetailPayload payload;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public EventDetailPayload getPayload() {
        return payload;
    }

}
