/*
 * Wraps one Float read from the capitalised "Amount" key; it stays null if the key is missing.
 */
package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Balance implements Serializable {
    @SerializedName("Amount")
    private Float amount;

    public Float getAmount() {
        return amount;
    }
}
