package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body sent to top up a card: the card's number and the id of the chosen preset of the event.
 */
public class TopupRequest {
    @SerializedName("card_number")
    private String cardNumber;
    @SerializedName("preset_id")
    private Integer presetId;

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setPresetId(Integer presetId) {
        this.presetId = presetId;
    }
}
