/*
 * Wraps a single string, line1, which Gson reads from the JSON key of that name.
 */
package identity;

import com.google.gson.annotations.SerializedName;

public class MrzLine {
    @SerializedName("line1")
    private String line1;

    // Getters
    public String getLine1() { return line1; }

    // Setters
    public void setLine1(String line1) { this.line1 = line1; }
}
