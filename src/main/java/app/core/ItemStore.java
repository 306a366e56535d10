/*
 * Shared holder for three lists of plan items, which setAllItems replaces together. findItemById
 * searches only the secondary list and returns the first item whose reference equals the id, or
 * null when none does.
 */
package app.core;

import app.transactions.DranoLorItem;
import app.transactions.PlanItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ItemStore {
    public static ItemStore instance;

    public List<PlanItem> primaryItems = new ArrayList<>();
    public List<PlanItem> secondaryItems = new ArrayList<>();
    public List<PlanItem> tertiaryItems = new ArrayList<>();

    public static ItemStore getInstance() {
        if (instance == null) {
            instance = new ItemStore();
        }
        return instance;
    }

    /**
     * Every secondary item is cast, so the list must hold only DranoLorItem. A null id
     * matches an item with a null reference.
     */
    public DranoLorItem findItemById(String id) {
        for(PlanItem item : secondaryItems) {
            DranoLorItem ii = (DranoLorItem) item;
            if(Objects.equals(id, ii.getReference())) {
                return ii;
            }
        }

        return null;
    }

    /**
     * Stores the three references without copying them, so later changes to the caller's lists
     * show up here.
     */
    public void setAllItems(List<PlanItem> primary, List<PlanItem> secondary, List<PlanItem> tertiary) {
        this.primaryItems = primary;
        this.secondaryItems = secondary;
        this.tertiaryItems = tertiary;
    }

}
