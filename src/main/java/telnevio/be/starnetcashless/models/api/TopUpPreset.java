/*
 * One top-up option for an event: its id, its event id and an amount kept as text.
 */
package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopUpPreset implements Serializable {
    @SerializedName("id")
    private Integer id;

    @SerializedName("event_id")
    private Integer eventId;

    @SerializedName("amount")
    private String amount;

    private Boolean selected = false;

    public Integer getId() {
        return id;
    }

    public Integer getEventId() {
        return eventId;
    }

    public String getAmount() {
        return amount;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
