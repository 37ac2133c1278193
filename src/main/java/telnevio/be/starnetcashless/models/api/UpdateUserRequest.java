/*
 * Carries the user's editable profile fields as a JSON body through Gson. It has only setters; any
 * field left unset stays null, and Gson leaves it out by default.
 */
package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body sent to change the user's names, email, IBAN and BIC.
 */
public class UpdateUserRequest {
    @SerializedName("email")
    private String email;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    /**
     * IBAN and BIC are passed on as given strings, with no format check here.
     */
    @SerializedName("iban_number")
    private String ibanNumber;
    @SerializedName("bic_number")
    private String bicNumber;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setIbanNumber(String ibanNumber) {
        this.ibanNumber = ibanNumber;
    }

    public void setBicNumber(String bicNumber) {
        this.bicNumber = bicNumber;
    }
}
