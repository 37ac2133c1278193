/*
 * Builds a refund request from a card number, IBAN and BIC set through setters. The
 * @SerializedName values are the snake_case JSON keys Gson uses for each field. Fields that are
 * never set stay null.
 */
package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

public class RefundRequest {
    @SerializedName("card_number")
    private String cardNumber;
    @SerializedName("iban_number")
    private String ibanNumber;
    @SerializedName("bic_number")
    private String bicNumber;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getIbanNumber() {
        return ibanNumber;
    }

    public void setIbanNumber(String ibanNumber) {
        this.ibanNumber = ibanNumber;
    }

    public String getBicNumber() {
        return bicNumber;
    }

    public void setBicNumber(String bicNumber) {
        this.bicNumber = bicNumber;
    }

}
