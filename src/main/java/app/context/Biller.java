package app.context;

/**
 * A service-request topic as the service-request list returns it: its id, its name in the app's
 * language, the feature (category) it belongs to, and its two flags. The primary topic is the one
 * a screen preselects for its category.
 */
public class Biller {

    public String id;

    public String name;

    public int category;

    public boolean active;

    public boolean primary;

    public Biller(String id, String name, int category, boolean active, boolean primary) {
        this.id = id;
        this.name = name;
        this.category = category;
        this.active = active;
        this.primary = primary;
    }

    public String getId() {
        return id;
    }

    /**
     * The key a topic list item carries: the topic id.
     */
    public String getCode() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCategory() {
        return category;
    }

    /**
     * Topics of a category are listed by name.
     */
    public String getSortKey() {
        return name == null ? "" : name;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPrimary() {
        return primary;
    }
}
