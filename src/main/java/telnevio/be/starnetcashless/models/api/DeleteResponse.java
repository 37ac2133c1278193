/*
 * Reads only the "status" key of a delete reply; Gson skips any other keys.
 */
package telnevio.be.starnetcashless.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeleteResponse implements Serializable {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

}
