/*
 * Top-level balance reply with status, message and payload. The chain BalanceResponse,
 * BalancePayload, Balance is Serializable throughout, so it can be Java-serialized as one object.
 */
package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BalanceResponse implements Serializable {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("payload")
    private BalancePayload payload;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BalancePayload getPayload() {
        return payload;
    }
}
