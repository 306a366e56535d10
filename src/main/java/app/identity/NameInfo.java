/*
 * Pairs two message holders from JSON: a FullName under the key name and a UnifiedNumber under
 * unifiedNumber. The name text is therefore read as getName().getMessage(), and either holder is
 * null when its key is absent.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class NameInfo {
    @SerializedName("name")
    private FullName name;

    @SerializedName("unifiedNumber")
    private UnifiedNumber unifiedNumber;

    public FullName getName() {
        return name;
    }

    public UnifiedNumber getUnifiedNumber() {
        return unifiedNumber;
    }

    public void setName(FullName name) {
        this.name = name;
    }

    public void setUnifiedNumber(UnifiedNumber unifiedNumber) {
        this.unifiedNumber = unifiedNumber;
    }


}
