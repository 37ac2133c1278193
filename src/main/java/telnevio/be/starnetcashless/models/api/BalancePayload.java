/*
 * Nests the Balance under the "balance" key; it is Serializable so the whole response chain can be
 * serialized.
 */
package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BalancePayload implements Serializable {

    @SerializedName("balance")
    private Balance balance;

    public Balance getBalance() {
        return balance;
    }

}
