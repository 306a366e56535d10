/*
 * Keeps one lazily created store of active and archived transfer plans. setLists swaps in both
 * lists by reference. findById scans only the active list for a plan name and returns null when
 * none matches.
 */
package app.core;

import app.instalments.TransferPlan;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TransferPlanStore {

    public static TransferPlanStore instance;
    public List<TransferPlan> items = new ArrayList<>();
    public List<TransferPlan> archived = new ArrayList<>();

    public static TransferPlanStore getInstance() {
        if (instance == null) instance = new TransferPlanStore();
        return instance;
    }

    public TransferPlan findById(String planName) {
        for (TransferPlan plan : items) {
            // Objects.equals lets a null name match a plan whose name is null.
            if (Objects.equals(planName, plan.getPlanName())) {
                return plan;
            }
        }
        return null;
    }

    public void setLists(List<TransferPlan> itemsIn, List<TransferPlan> archivedIn) {
        items = itemsIn;
        archived = archivedIn;
    }
}
