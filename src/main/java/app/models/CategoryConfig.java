/*
 * Gson-mapped configuration payload holding categories keyed by string, a list of service topics
 * and a list of reissue reasons. A field whose JSON key is absent stays null, so callers should
 * check before use.
 */
package app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class CategoryConfig {
    /**
     * A JSON object whose string keys map to Category values.
     */
    @SerializedName("categories")
    private Map<String, Category> categorySet;
    @SerializedName("srTopics")
    private List<ServiceTopic> topics;
    @SerializedName("reissueReasons")
    private List<ReissueReason> reasons;


    /**
     * Returns the stored map itself, so a caller that modifies it changes this configuration's
     * state.
     */
    public Map<String, Category> getCategorySet() {
        return categorySet;
    }

    public void setCategorySet(Map<String, Category> categorySet) {
        this.categorySet = categorySet;
    }

    public List<ServiceTopic> getTopics() {
        return topics;
    }

    public void setTopics(List<ServiceTopic> topics) {
        this.topics = topics;
    }

    public List<ReissueReason> getReasons() {
        return reasons;
    }

    public void setReasons(List<ReissueReason> reasons) {
        this.reasons = reasons;
    }
}
