/*
 * Top-level shape of an authentication reply: status, message and a payload holding the user. All
 * three are set only by deserialization, since there are no setters.
 */
package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

public class AuthenticateResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("payload")
    private AuthenticatePayload payload;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AuthenticatePayload getPayload() {
        return payload;
    }
}
