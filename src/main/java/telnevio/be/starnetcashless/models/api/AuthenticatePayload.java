/*
 * Carries the User read from the "user" key of an authentication payload.
 */
package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

public class AuthenticatePayload {

    @SerializedName("user")
    private User user;

    public User getUser() {
        return user;
    }

}
