package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body sent to add a card to an event: an alias to show and the card's number.
 */
public class RegisterCardRequest {
    @SerializedName("alias")
    private String alias;
    @SerializedName("card_number")
    private String cardNumber;

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
