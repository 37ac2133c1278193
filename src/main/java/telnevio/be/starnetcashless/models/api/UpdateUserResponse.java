/*
 * Holds only the status string returned after a user update.
 */
package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

public class UpdateUserResponse {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
