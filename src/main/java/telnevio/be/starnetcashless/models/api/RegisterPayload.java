/*
 * Carries the User read from the "user" key of a registration payload.
 */
package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

public class RegisterPayload {

    @SerializedName("user")
    private User user;

    public User getUser() {
        return user;
    }

}
