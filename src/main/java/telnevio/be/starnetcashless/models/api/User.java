/*
 * User profile parsed from JSON: id, first and last name, IBAN, BIC and email, exposed through
 * getters only. It is Serializable because Card holds a User as its owner, and Card and Event are
 * serialized too.
 */
package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    @SerializedName("id")
    private Integer id;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("iban_number")
    private String ibanNumber;

    @SerializedName("bic_number")
    private String bicNumber;

    @SerializedName("email")
    private String email;

    public Integer getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getIbanNumber() {
        return ibanNumber;
    }

    public String getBicNumber() {
        return bicNumber;
    }

    public String getEmail() {
        return email;
    }

}
