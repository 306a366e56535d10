/*
 * Models a payable bill as a beneficiary. It holds the issuer and category, a BillDetails with
 * payer name, reference and amount due, an optional range of allowed amounts, a due date, a status
 * and a map of numbered input records. Amount, name, number and credit card checks are derived
 * from these parts rather than stored, so details, issuer and category must be set before those
 * getters run. Several getters return fallbacks instead of null: PAID for a missing status, a zero
 * range for a missing range and an empty list for missing amounts.
 */
package lib.ibm.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ledger.AbstractRecord;

import lib.ibm.model.def.BaseBeneficiary;

import org.apache.commons.lang3.StringUtils;

public class Bill extends BaseBeneficiary {

    /**
     * Boxed negative infinity, which is below every finite amount, so a comparison such as amount
     * > 0 is false for it.
     */
    public static final Double UNSET_AMOUNT = Double.NEGATIVE_INFINITY;

    /**
     * May stay null; getAmounts then returns a new empty list that is not stored, so items added
     * to that list are lost.
     */
    public List<Double> amounts;


    public enum  AmountInputType {
        DROPDOWN,TEXT_FIELD;
    }

    /**
     * Issuer record nested in a category; alias and value have no setter and are filled through
     * the public fields.
     */
    public static class BillIssuer implements Serializable {
        public String label;
        public String code;
        public String type;
        public String id;
        public String alias;
        public String value;
        public BillCategory category;

        public List<BillDetails> items;
        public BillIssuer() {
        }

        public String getLabel() {
            return id;
        }
        public BillCategory getCategory() {
            return category;
        }
        public String getCode() {
            return code;
        }
        public String getId() {
            return label;
        }
        public String getType() {
            return type;
        }
        public String getValue() {
            return value;
        }
        public List<BillDetails> getItems() {
            return items;
        }

        public void setLabel(final String label) {
            this.id = label;
        }
        public void setCategory(final BillCategory category) {
            this.category = category;
        }
        public void setCode(final String code) {
            this.code = code;
        }
        public void setId(final String id) {
            this.label = id;
        }
        public void setType(final String type) {
            this.type = type;
        }

        public void setItems(final List<BillDetails> items) {
            this.items = items;
        }
    }
    public BillCategory category;
    public BillIssuer   issuer;

    public BillDetails     details;

    /**
     * Created eagerly, so getLogo returns a Logo, whose url is null until filled, unless the
     * public field is reassigned.
     */
    public Logo logo = new Logo();

    /**
     * Where the bill's logo image is found.
     */
    public static class Logo implements Serializable {
        public String url;

        public String getUrl() {
            return url;
        }
    }

    public Logo getLogo() {
        return logo;
    }

    public AmountSummary amountRange;

    public Date dueDate;

    public boolean autoPay;
    public BillStatus status;

    /**
     * Keyed by entry position; getNumber reads key 0, and clear resets every value.
     */
    public Map<Integer, AbstractRecord> entries;

    public String billingAccount;

    public Bill() {
        super();
        // entries starts empty, so getNumber returns an empty string until a record is added.
        entries = new HashMap<>();
    }

    public AmountInputType getAmountInputType() {
        // Requires details to be set. Returns TEXT_FIELD when StringUtils.isEmpty holds for the payer name,
        // otherwise DROPDOWN.
        return StringUtils.isEmpty(getDetails().getPayerName()) ? AmountInputType.TEXT_FIELD : AmountInputType.DROPDOWN;
    }

    public enum BillStatus {
        PAID,
        PARTIALLY_PAID,
        OVER_PAID,
        UNPAID,
        DEACTIVE
    }
    /**
     * A null status reads as PAID, so a bill with no status counts as paid.
     */
    public BillStatus       getStatus() {
        return status == null? BillStatus.PAID : status;
    }

    @Override
    public boolean hasBalance() {
        return getAmount() > 0;
    }

    /**
     * Category that holds its issuers. equals and hashCode both use id only, so categories with
     * the same id match regardless of name or issuers.
     */
    public static class BillCategory implements Serializable {
        public List<BillIssuer>        issuers;
        public String id        ;
        public String name   ;
        public String code      ;
        public String iconUri;

        public void addIssuer(BillIssuer item) {
            // Appends without checking for duplicates; the list starts empty in the constructor,
            // but setIssuers can replace it.
            issuers.add(item);
        }
        public List<BillIssuer> getIssuers() {
            return issuers;
        }

        public String getId() {
            return id;
        }
        public String getName3() {
            return name;
        }
        public String getCode() {
            return code;
        }

        public BillCategory() {
            issuers = new ArrayList<>();
        }
        public static final String ALL_CODE = "ALL";

        public void setIssuers(List<BillIssuer> issuers) {
            this.issuers = issuers;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof  BillCategory) {
                BillCategory source = (BillCategory)obj;
                // Calls equals on the other category's id, so that id must be non-null.
                return source.getId().equals(id);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Multiplies the id's hash by 170, so equal ids give equal hashes; for id "A" the hash
            // is 65 * 170 = 11050.
            return id.hashCode()*17*10;
        }
    }

/**
 * Per-bill detail values, including amountDue, which Bill.getAmount returns, and a numbered
 * entries map of its own, separate from the one in Bill.
 */
public static class    BillDetails implements Serializable {
        public String          payerName;
        public String          reference;
        public String          description;
        public String          amountListType;
        public double          vatPercent;
        public String          title;
        public String          value;

        public Map<Integer, AbstractRecord> entries;

        public void addEntry(Integer index, AbstractRecord entry)
        {
            // HashMap put replaces any record already stored at the same index.
            entries.put(index, entry);
        }

        public BillDetails() {

            entries = new HashMap<>();
        }

        public String getPayerName() {
            return payerName;
        }
        public Map<Integer, AbstractRecord> getEntries() {

            return entries;
        }
        public String getReference() {
            return reference;
        }
        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public void setTitle(final String title) {
            this.title = title;
        }

        public String getDueLabel() {
            return dueLabel;
        }
        public double getAmountDue() {
            return amountDue;
        }

        public void setPayerName(final  String payerName) {
            this.payerName = payerName;
        }
        public void setReference(final String reference) {
            this.reference = reference;
        }
        public void setDescription(final String description) {
            this.description = description;
        }
        public void setDueLabel(final String dueLabel) {
            this.dueLabel = dueLabel;
        }

        public String          dueLabel;
        /**
         * amountDue starts at 0.0 until it is set, so a fresh detail makes hasBalance false.
         */
        public double          amountDue;

        public void setAmountDue(final  double amountDue) {
            this.amountDue = amountDue;
        }
    }


    /**
     * Amount bounds for paying a bill: current, minimum and maximum, all 0.0 until set.
     */
    public static class AmountSummary implements Serializable {
        public double current  ;
        public double maximum;
        public double minimum;

        public double getCurrent() {
            return current;
        }

        public double getMaximum() {
            return maximum;
        }

        public double getMinimum() {
            return minimum;
        }

        public boolean isUniform() {
            // Exact double comparison: 50, 50, 50 gives true, 50, 40, 60 gives false, and a new
            // summary with all zeros gives true.
            return current==minimum&&current==maximum;
        }

        /**
         * True when no upper bound was given: the back end's open ranges use Double.MAX_VALUE as
         * their maximum.
         */
        public boolean isUnlimited() {
            return maximum == Double.MAX_VALUE;
        }

        /**
         * The amount proposed before the user enters one: the current (due) amount.
         */
        public double getDefaultAmount() {
            return current;
        }

        /**
         * The amount the summary stands for: its current amount.
         */
        public double getValue() {
            return current;
        }


        public void setCurrent(final  double current) {
            this.current = current;
        }
        public void setMaximum(final double maximum) {
            this.maximum = maximum;
        }
        public void setMinimum(final double minimum) {
            this.minimum = minimum;
        }
    }

    public AmountSummary getAmountRange() {
        // A missing range yields a new all-zero summary on each call; it is not stored, so setters
        // called on it change nothing in the bill.
        return amountRange == null?new AmountSummary(): amountRange;
    }

    public Date getDueDate() {
        return dueDate;
    }
    public Map<Integer, AbstractRecord> getEntries() {
        return entries;
    }
    public BillDetails getDetails() {
        return details;
    }
    @Override
    public String getCategoryCode() {
        // Needs category to be set; the code comes from BillCategory.getCode.
        return category.getCode();
    }
    public BillIssuer getIssuer() {
        return issuer;
    }
    public BillCategory getCategory() {
        return category;
    }

    public boolean isAutoPay() {
        return autoPay;
    }

    /**
     *
     * @return the amount due
     */
    @Override
    public double getAmount() { return getDetails().getAmountDue(); }

    public void setAmounts(final List<Double> amounts) {
        this.amounts = amounts;
    }
    public void setStatus(final BillStatus status) {
        this.status = status;
    }

    public void setIssuer(final  BillIssuer issuer) {
        this.issuer = issuer;
    }
    public void setCategory(final BillCategory category) {
        this.category = category;
    }
    public void setAmountRange(final AmountSummary amountRange) {
        this.amountRange = amountRange;
    }
    public void setAutoPay(final boolean autoPay) {
        this.autoPay = autoPay;
    }
    public void setDueDate(final Date dueDate) {
        this.dueDate = dueDate;
    }
    public void setEntries(final Map<Integer, AbstractRecord> entries) {
        this.entries = entries;
    }

    /**
     * Resets every bill-level entry; the entries themselves stay, so getNumber still finds key 0.
     */
    public void clear() {
        for (AbstractRecord entry : entries.values()) {
            entry.reset();
        }
    }
    public void setDetails(final BillDetails details) {
        this.details = details;
    }

    @Override
    public String getName() {
        // The name is the issuer's type, so issuer must be set.
        return getIssuer().getType();
    }
    @Override
    public String getNumber() {
        // Example: with entries {0: a record whose value is 12345} this returns "12345", and with
        // no entries it returns "". A non-empty map must hold key 0 with a non-null value.
        String number = "";
        if (entries.size()>0) {
            number = entries.get(0).getValue().toString();
        }
        return number;
    }

    @Override
    public boolean isActive() {
        // Every bill reports itself as active, whatever its status.
        return true;
    }

    @Override
    public boolean isCreditCard() {
        // A credit card bill is recognised by the issuer code CCRD alone, so issuer must be set.
        return "CCRD".equals(getIssuer().getCode());
    }

    @Override
    public double getBalance() {
        // Bills carry no balance: getBalance is always 0, and setBalance discards its argument.
        return 0;
    }

    @Override
    public void setBalance(final double balance) {}

    public void   addEntry(Integer index, AbstractRecord record) {
        // Replaces any record already at that index, as HashMap put does.
        this.entries.put(index, record);
    }

    public List<Double> getAmounts() {
        return amounts==null? new ArrayList<>() : amounts;
    }


}
