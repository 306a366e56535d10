/*
 * Keeps a single process-wide list of billers, filled by setBillers and queried by category or id.
 * getInstance creates the instance lazily, without synchronization. Category queries return new
 * lists sorted by each biller's sort key, and findPrimaryBiller builds on getBillersByType.
 */
package app.core2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.context.Biller;

public class BillerRegistry {

    public static BillerRegistry instance;
    public List<Biller> billers;

    private BillerRegistry() {
        billers = new ArrayList<>();
    }

    public static BillerRegistry getInstance() {
        if (instance == null) {
            instance = new BillerRegistry();
        }

        return instance;
    }

    /**
     * For category 0, biller "27" of category 1 is added as well, so that biller appears in both
     * listings.
     */
    public List<Biller> getBillersByType(int billCategory) {
        List<Biller> filteredBillers = new ArrayList<>();

        for (Biller biller : billers) {
            if (billCategory == 0) {
                // biller "27" of category 1 is also listed under category 0
                if(1 == biller.getCategory() && "27".equals(biller.getId()))
                    filteredBillers.add(biller);
            }

            if (billCategory == biller.getCategory())
                filteredBillers.add(biller);
        }

        Collections.sort(filteredBillers, BillerRegistry::compareBillers);

        return filteredBillers;
    }

    public Biller findBillerById(String billerId) {
        for (Biller biller : billers) {
            // billerId is the receiver of equals, so a null id throws rather than returning null.
            if (billerId.equals(biller.getId()))
                return biller;
        }

        return null;
    }

    /**
     * For category 0, biller "27" of category 1 is returned before any primary flag is checked.
     * Otherwise the result is the first primary biller in sorted order, or null if there is none.
     */
    public Biller findPrimaryBiller(int billCategory) {
        if (billCategory == 0) {
            List<Biller> categoryOneBillers = getBillersByType(1);
            for (Biller biller : categoryOneBillers) {
                if ("27".equals(biller.getId()))
                    return biller;
            }
        }

        List<Biller> filteredBillers = getBillersByType(billCategory);

        for (Biller biller : filteredBillers) {
            if (biller.isPrimary())
                return biller;
        }

        return null;
    }

    public static int compareBillers(Biller biller1, Biller biller2) {
        return biller1.getSortKey().compareTo(biller2.getSortKey());
    }

    public void setBillers(List<Biller> billers) {
        // A null list becomes an empty one so the loops never meet null; a non-null list is stored
        // as given, not copied.
        this.billers = billers == null? new ArrayList<>(): billers;
    }
}
