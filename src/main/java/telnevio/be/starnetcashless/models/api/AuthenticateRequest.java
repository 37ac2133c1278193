package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body sent to log in: the email and password, under the keys shown.
 */
public class AuthenticateRequest {
    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
