package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body sent to ask a password reset for an email.
 */
public class PasswordResetRequest {
    @SerializedName("email")
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
