/*
 * Top-level shape of a registration reply: status, message and a payload holding the new user. All
 * three are set only by deserialization.
 */
package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("payload")
    private RegisterPayload payload;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public RegisterPayload getPayload() {
        return payload;
    }

}
