/*
 * Gson model for one translated segment, mapping the JSON key trans onto text.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

public class Sentence {
    @SerializedName("trans")
    public String text;
}
