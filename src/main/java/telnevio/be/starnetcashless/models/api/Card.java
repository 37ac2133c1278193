/*
 * Describes one card parsed from JSON: its id, owning User, event id, alias, card number and IBAN,
 * all exposed through getters only. It implements Serializable, as User does, so an Event holding
 * its cards can be serialized whole.
 */
package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Card implements Serializable {

    @SerializedName("id")
    private Integer id;

    @SerializedName("owner")
    private User owner;

    @SerializedName("event_id")
    private Integer eventId;

    @SerializedName("alias")
    private String alias;

    @SerializedName("card_number")
    private String cardNumber;

    @SerializedName("iban_number")
    private String ibanNumber;

    public Integer getId() {
        return id;
    }

    public User getOwner() {
        return owner;
    }

    public Integer getEventId() {
        return eventId;
    }

    public String getIbanNumber() {
        return ibanNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getAlias() {
        return alias;
    }
}
