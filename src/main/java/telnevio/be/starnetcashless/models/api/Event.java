/*
 * Holds one event parsed from JSON: display images, theme colour, flags, cards, top-up presets and
 * dates. Start and end dates are Unix seconds. The refund period arrives as text, and the two
 * refund getters parse its halves into seconds on each call, returning 0 when it cannot be read.
 */
package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Event implements Serializable {
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("location")
    private String location;

    @SerializedName("summary")
    private String summary;

    @SerializedName("list_image")
    private String listImage;

    @SerializedName("header_image")
    private String headerImage;

    @SerializedName("featured_image")
    private String featuredImage;

    @SerializedName("full_header_image")
    private String fullHeaderImage;

    @SerializedName("card_image")
    private String cardImage;

    @SerializedName("theme_color")
    private String themeColor;

    @SerializedName("refund_period")
    private String refundPeriod;

    /**
     * EventsContainer compares this with 1 to select featured events; any other value counts as
     * not featured.
     */
    @SerializedName("featured")
    private Integer featured;

    @SerializedName("top_up_enabled")
    private Integer topUpEnabled;

    @SerializedName("refund_enabled")
    private Integer refundEnabled;

    @SerializedName("user_cards")
    private List<Card> cards;

    @SerializedName("topup_presets")
    private List<TopUpPreset> presets;

    /**
     * Seconds since the epoch; EventsContainer sorts every filtered list on this value.
     */
    @SerializedName("event_start_date")
    private Integer eventStartDate;

    /**
     * Seconds since the epoch. EventsContainer compares it with the current time and multiplies it
     * by 1000 to format the end day.
     */
    @SerializedName("event_end_date")
    private Integer eventEndDate;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getSummary() {
        return summary;
    }

    public String getListImage() {
        return listImage;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public String getFullHeaderImage() {
        return fullHeaderImage;
    }

    public String getCardImage() {
        return cardImage;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public String getRefundPeriod() {
        return refundPeriod;
    }

    public Integer getFeatured() {
        return featured;
    }

    public Integer getTopUpEnabled() {
        return topUpEnabled;
    }

    public Integer getRefundEnabled(){
        return refundEnabled;
    }

    public List<Card> getCards() {
        return cards;
    }

    /**
     * The only setter on the class; it stores the given list reference.
     */
    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    public List<TopUpPreset> getPresets() {
        return presets;
    }

    public Integer getEventStartDate() {
        return eventStartDate;
    }

    public Integer getEventEndDate() {
        return eventEndDate;
    }

    /**
     * Takes the text before the first "-", strips every space and parses it as dd/MM/yyyy in the
     * default time zone, giving midnight of that day in seconds; for "A - B" it parses "A". A null
     * period, a missing part or an unparsable date falls into the catch and returns 0.
     */
    public Integer getRefundStartDate() {
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        try {
            String startDate = getRefundPeriod().split("-")[0].replace(" ", "");
            Date refundStart = formatter.parse(startDate);
            return (int) (refundStart.getTime()/1000);

        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Parses the same way from the text after the first "-". A period with no "-" has no index 1,
     * and that exception also gives 0.
     */
    public Integer getRefundEndDate() {
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        try {
            String endDate = getRefundPeriod().split("-")[1].replace(" ", "");
            Date refundEnd = formatter.parse(endDate);
            return (int) (refundEnd.getTime()/1000);

        } catch (Exception e) {
        }
        return 0;
    }
}
