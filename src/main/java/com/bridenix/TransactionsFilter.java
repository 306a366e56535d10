/*
 * Keeps one list of transactions in five sorted views and lets callers layer filters over them.
 * The views are ordered by date, absolute amount, category, type and payment plan status. Each
 * filter method splits a view into matches and non-matches, stores that pair as a FilterResult
 * under its FilterType and a title in the shared filters map, and returns it.
 * getFilteredTransactions combines every stored result against the date view. removeFilter drops
 * one result by title and reports which transactions become visible again. clearFilters resets the
 * map, while the views themselves are built once in the constructor.
 */
package com.bridenix;

import androidx.annotation.NonNull;

import app.di.AppRegistry;

import java.util.Comparator;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import lib.ibm.model.Address;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;

public class TransactionsFilter {
    /**
     * Titles for the two date filters and the two amount filters. Because the keys are fixed, a
     * newer from-date filter replaces the older one in the DATE map instead of adding a second,
     * and one minimum and one maximum can coexist under AMOUNT.
     */
    public static final String FROM_DATE_KEY = "from_date";
    public static final String TO_DATE_KEY = "to_date";
    public static final String MORE_THAN_OR_EQUAL_TO_KEY = "more_than_or_equal_to";
    public static final String LESS_THAN_OR_EQUAL_TO_KEY = "less_than_or_equal_to";

    /**
     * Shared empty set used as nonMatches when a FilterResult is built from matches alone; this
     * class never adds to it.
     */
    public static final NavigableSet<Transaction> EMPTY_TRANSACTIONS;

    // sort by date in a descending order
    public static final Comparator<Transaction> dateComparator;
    // sort by absolute amount in an ascending order
    public static final Comparator<Transaction> amountComparator;
    // sort by category name in an alphabetical order
    public static final Comparator<Transaction> categoryComparator;
    // sort by transaction type
    public static final Comparator<Transaction> typeComparator;
    // sort by payment plan status
    public static final Comparator<Transaction> statusComparator;
    static {
        // Each comparator wraps a static helper below. Every helper falls back to date (newest
        // first) and then Transaction.compareTo, so two distinct transactions with equal keys
        // still get separate slots in a TreeSet as long as compareTo tells them apart.
        EMPTY_TRANSACTIONS = new TreeSet<>();

        dateComparator = (a, b) -> compareByDate(a, b);
        amountComparator = (a, b) -> compareByAmount(a, b);
        categoryComparator = (a, b) -> compareByCategory(a, b);
        typeComparator = (a, b) -> compareByType(a, b);
        statusComparator = (a, b) -> compareByStatus(a, b);
    }

    /**
     * The five views hold the same transactions in different orders. Being TreeSets, they store
     * only once any two transactions that their comparator rates equal.
     */
    public final TreeSet<Transaction> byDate;
    public final TreeSet<Transaction> byAmount;
    public final TreeSet<Transaction> byCategory;
    public final TreeSet<Transaction> byType;
    public final TreeSet<Transaction> byStatus;
    /**
     * For each FilterType, a map from title to stored result. addFilter writes it, and
     * getFilteredTransactions, removeFilter and getAllFilterResults read it. The TreeMaps iterate
     * titles in sorted order.
     */
    public Map<FilterType, Map<String, FilterResult>> filters;
    /**
     * May be null; getCurrency then falls back to the app-wide currency.
     */
    public final Currency currency;

    /**
     * Copies every transaction into all five views. Each comparator dereferences getDate(), and
     * the status one also dereferences getPaymentPlan(). A transaction with a null date or null
     * payment plan therefore makes an add throw NullPointerException, even on the first add,
     * because TreeSet compares the first element with itself.
     */
    public TransactionsFilter(NavigableSet<Transaction> allTransactions, Currency currency) {
        if (allTransactions == null) {
            throw new IllegalArgumentException();
        }

        byDate = new TreeSet<>(dateComparator);
        byAmount = new TreeSet<>(amountComparator);
        byCategory = new TreeSet<>(categoryComparator);
        byType = new TreeSet<>(typeComparator);
        byStatus = new TreeSet<>(statusComparator);

        for(Transaction t : allTransactions){
            byDate.add(t);
            byAmount.add(t);
            byCategory.add(t);
            byType.add(t);
            byStatus.add(t);
        }

        // All five maps are created up front so removeFilter can dereference each one without null
        // checks.
        filters = new HashMap<>();
        filters.put(FilterType.TYPE, new TreeMap<>());
        filters.put(FilterType.DATE, new TreeMap<>());
        filters.put(FilterType.AMOUNT, new TreeMap<>());
        filters.put(FilterType.CATEGORY, new TreeMap<>());
        filters.put(FilterType.PAYMENT_PLAN, new TreeMap<>());
        this.currency = currency;
    }

    public static NavigableSet getEmptyTransactions(){
        return EMPTY_TRANSACTIONS;
    }

    /* Helper methods */
    public static int compareByDate(Transaction a, Transaction b){
        // A later date returns -1, so the later of two transactions sorts first.
        if(a.getDate().compareTo(b.getDate()) < 0){
            return 1;
        } else if(a.getDate().compareTo(b.getDate()) > 0){
            return -1;
        } else {
            return a.compareTo(b);
        }
    }

    public static int compareByAmount(Transaction a, Transaction b){
        // Amounts are compared by absolute value in ascending order. A -50 debit and a +50 credit
        // tie on amount and fall through to newest-first date order, while -20 sorts before +30.
        if(Math.abs(a.getAmount()) < Math.abs(b.getAmount())){
            return -1;
        } else if(Math.abs(a.getAmount()) > Math.abs(b.getAmount())) {
            return 1;
        } else if(a.getDate().compareTo(b.getDate()) < 0){
            return 1;
        } else if(a.getDate().compareTo(b.getDate()) > 0){
            return -1;
        } else {
            return a.compareTo(b);
        }
    }

    public static int compareByCategory(Transaction a, Transaction b){
        // When a's category is null, a sorts first without b being looked at; otherwise a null on
        // b sorts b first. Non-null categories compare through String.compareTo, which is
        // case-sensitive, so uppercase letters sort before lowercase.
        if(a.getCategory() == null) {
            return -1;
        } else if (b.getCategory() == null) {
            return 1;
        } else if (a.getCategory().equals(b.getCategory())) {
            if (a.getDate().compareTo(b.getDate()) < 0) {
                return 1;
            } else if (a.getDate().compareTo(b.getDate()) > 0) {
                return -1;
            } else {
                return a.compareTo(b);
            }
        } else {
            return a.getCategory().compareTo(b.getCategory());
        }
    }

    public static int compareByType(Transaction a, Transaction b){
        // Same shape as compareByCategory, with types tested for identity and then ordered by
        // their enum declaration order.
        if(a.getType() == null) {
            return -1;
        } else if (b.getType() == null) {
            return 1;
        } else if (a.getType() == b.getType()) {
            if (a.getDate().compareTo(b.getDate()) < 0) {
                return 1;
            } else if (a.getDate().compareTo(b.getDate()) > 0) {
                return -1;
            } else {
                return a.compareTo(b);
            }
        } else {
            return a.getType().compareTo(b.getType());
        }
    }

    public static int compareByStatus(Transaction a, Transaction b){
        // Same shape again, keyed on the payment plan's status; getPaymentPlan() must be non-null
        // for both transactions.
        if(a.getPaymentPlan().getStatus() == null) {
            return -1;
        } else if (b.getPaymentPlan().getStatus() == null) {
            return 1;
        } else if (a.getPaymentPlan().getStatus() == b.getPaymentPlan().getStatus()) {
            if (a.getDate().compareTo(b.getDate()) < 0) {
                return 1;
            } else if (a.getDate().compareTo(b.getDate()) > 0) {
                return -1;
            } else {
                return a.compareTo(b);
            }
        } else {
            return a.getPaymentPlan().getStatus().compareTo(b.getPaymentPlan().getStatus());
        }
    }

    /* Helper methods */
    public final NavigableSet<Transaction> union(Set<Transaction> setA, Set<Transaction> setB){
        // Builds a fresh date-ordered set and leaves both inputs unchanged.
        TreeSet<Transaction> tmp = new TreeSet<>(dateComparator);
        tmp.addAll(setA);
        tmp.addAll(setB);
        return tmp;
    }

    /* Filter methods */
    public FilterResult filterByMinAmount(double amount){
        if(byDate == null){
            throw new IllegalArgumentException();
        }
        // A negative amount or an empty list returns every transaction as a match, and nothing is
        // recorded in filters.
        if(amount < 0 || byDate.isEmpty()){
            return new FilterResult(byAmount);
        }

        // The probe carries the requested amount and the newest date in the list. Any transaction
        // whose absolute amount equals the bound and whose date is earlier than the newest one
        // compares after the probe, so the inclusive tailSet keeps it. A minimum of 50 keeps -50
        // and 80 but not 49.99.
        SearchElement se = new SearchElement().setAmount(amount).setId(byDate.first().getId()).setSequence(byDate.first().getSequence()).setDate(byDate.first().getDate());
        return addFilter(byAmount.tailSet(se, true), byAmount.headSet(se, false),
                FilterType.AMOUNT, MORE_THAN_OR_EQUAL_TO_KEY);
    }

    public FilterResult filterFromDate(Date date){
        if(byDate == null){
            throw new IllegalArgumentException();
        }
        // A null date or an empty list returns everything as matches and records nothing.
        if(date == null || byDate.isEmpty()){
            return new FilterResult(byDate, EMPTY_TRANSACTIONS);
        }

        // byDate runs newest first, so the headSet up to a probe at the given date holds
        // transactions on or after that date, and the tailSet holds older ones. Transactions dated
        // exactly at the bound are placed by their own compareTo against the probe.
        SearchElement se = new SearchElement().setId(byDate.last().getId())
                .setSequence(byDate.last().getSequence())
                .setDate(date);
        return addFilter(byDate.headSet(se, true),
                byDate.tailSet(se, false),
                FilterType.DATE,
                FROM_DATE_KEY
        );
    }

    public FilterResult filterByMaxAmount(double amount){
        if(byDate == null){
            throw new IllegalArgumentException();
        }
        if(amount < 0 || byDate.isEmpty()){
            return new FilterResult(byAmount);
        }

        // Mirror of filterByMinAmount: here the probe carries the oldest date. Transactions equal
        // to the bound and dated after the oldest one sort before the probe, so they land in the
        // inclusive headSet. A maximum of 50 keeps -50 and 20 but not 50.01.
        SearchElement se = new SearchElement().setAmount(amount).setId(byDate.last().getId()).setSequence(byDate.last().getSequence()).setDate(byDate.last().getDate());
        return addFilter(byAmount.headSet(se, true), byAmount.tailSet(se, false),
                FilterType.AMOUNT, LESS_THAN_OR_EQUAL_TO_KEY);
    }

    public FilterResult filterToDate(Date date){
        if(byDate == null){
            throw new IllegalArgumentException();
        }
        if(date == null || byDate.isEmpty()){
            return new FilterResult(byDate);
        }

        // Because byDate runs newest first, the tailSet from the probe holds transactions on or
        // before the date. The newer transactions in the headSet become nonMatches under
        // TO_DATE_KEY.
        SearchElement se = new SearchElement().setId(byDate.first().getId())
                .setSequence(byDate.first().getSequence())
                .setDate(date);
        return addFilter(byDate.tailSet(se, true),
                byDate.headSet(se, false),
                FilterType.DATE,
                TO_DATE_KEY
        );
    }

    public FilterResult filterByCategory(String category) {
        if(category == null) {
            return new FilterResult(byDate);
        }

        // Matches are collected in date order. A transaction with a null category never matches,
        // since equals is called on the requested name.
        TreeSet<Transaction> l = new TreeSet<>(dateComparator);
        String c;

        for(Transaction trx : byCategory) {
            c = trx.getCategory();
            if (category.equals(c)) {
                l.add(trx);
            }
        }

        // The title is the category name itself. Filtering the same category again replaces its
        // earlier result, while different categories accumulate and are ORed together by
        // getFilteredTransactions.
        return addFilter(l, difference(byCategory, l), FilterType.CATEGORY, category);
    }

    public FilterResult filterByPaymentPlan(PaymentPlan paymentPlan) {
        if(paymentPlan == null) {
            return new FilterResult(byDate);
        }

        TreeSet<Transaction> l = new TreeSet<>(dateComparator);

        for(Transaction trx : byStatus) {
            // Only the status is compared, by identity. A requested plan with a null status
            // therefore matches transactions whose plan status is also null.
            if (trx.getPaymentPlan().getStatus() == paymentPlan.getStatus()) {
                l.add(trx);
            }
        }

        // A null status is stored under the literal title "null".
        return addFilter(l, difference(byStatus, l), FilterType.PAYMENT_PLAN,
                paymentPlan.getStatus() == null ? "null" : paymentPlan.getStatus().name());
    }

    public FilterResult filterByType(Transaction.Type type) {
        if(type == null) {
            return new FilterResult(byDate);
        }

        TreeSet<Transaction> l = new TreeSet<>(dateComparator);

        for(Transaction trx : byType) {
            if (trx.getType() == type) {
                l.add(trx);
            }
        }

        // Titled with type.name(), so each type has at most one slot in the TYPE map.
        return addFilter(l, difference(byType, l), FilterType.TYPE, type.name());
    }

    /**
     * Recreates all five empty maps rather than leaving filters empty, because removeFilter
     * dereferences each map without a check.
     */
    public void clearFilters() {
        filters.clear();
        for(FilterType type : FilterType.values()) {
            filters.put(type, new TreeMap<>());
        }
    }

    /**
     * Stores the pair under type and title, replacing any earlier result with that title in the
     * same type, and returns it. The sets are kept as given, so results built from headSet or
     * tailSet stay live views of byDate or byAmount.
     */
    @NonNull
    public final FilterResult addFilter(NavigableSet<Transaction> matches, NavigableSet<Transaction> nonMatches, FilterType type, String title) {
        FilterResult r = new FilterResult(matches, nonMatches);
        Map<String, FilterResult> f = filters.get(type);
        // Construction and clearFilters create all five maps. If one is missing anyway, this
        // recreates just the one being added.
        if(f == null) {
            f = new TreeMap<>();
        }
        f.put(title, r);
        filters.put(type, f);

        return r;
    }

    /**
     * Returns source minus target as a new date-ordered set. Removal goes through dateComparator,
     * so an element of target removes whatever the comparator rates equal to it, not what equals()
     * matches.
     */
    public final NavigableSet<Transaction> difference(Set<Transaction> source, Set<Transaction> target) {
        TreeSet<Transaction> l = new TreeSet<>(dateComparator);
        l.addAll(source);

        Iterator<Transaction> iterator = target.iterator();

        while(iterator.hasNext()) {
            l.remove(iterator.next());
        }

        return l;
    }

    /* Getter methods */
    public Currency getCurrency() {
        return currency==null?AppRegistry.getComponent().getMessageBus().getCurrency():currency;
    }

    /**
     * Gathers results from the PAYMENT_PLAN, TYPE and DATE maps only, so amount and category
     * results are not included. FilterResult does not override equals, so the HashSet holds each
     * stored result object once.
     */
    public Set<FilterResult> getAllFilterResults() {
        Set<FilterResult> set = new HashSet<>();

        if(filters.get(FilterType.PAYMENT_PLAN) != null) {
            set.addAll(filters.get(FilterType.PAYMENT_PLAN).values());
        }
        if(filters.get(FilterType.TYPE) != null) {
            set.addAll(filters.get(FilterType.TYPE).values());
        }
        if(filters.get(FilterType.DATE) != null) {
            set.addAll(filters.get(FilterType.DATE).values());
        }

        return set;
    }

    public Double getMaxAmount() {
        if(byAmount.size()>0){
            // byAmount ascends by absolute value, so last() is the largest. Math.ceil then rounds
            // it up: -120.3 gives 121.0.
            return Math.ceil(Math.abs(byAmount.last().getAmount()));
        } else {
            return 0.0;
        }
    }

    /**
     * Starts from all transactions and applies each kind of filter in turn. Every date or amount
     * result strips its nonMatches, so these combine as AND, and a from-date plus a to-date leaves
     * the range between them. For type, payment plan and category, the matches of all results of
     * that kind are unioned first, and the running set is then intersected with the union. Two
     * type filters therefore show transactions of either type.
     */
    public NavigableSet<Transaction> getFilteredTransactions(){
        NavigableSet<Transaction> tmp = new TreeSet<>(dateComparator);
        tmp.addAll(byDate);
        Map<String, FilterResult> dateFilters = filters.get(FilterType.DATE);
        dateFilters = dateFilters!=null?dateFilters:new TreeMap<>();
        for(FilterResult filterResult : dateFilters.values()) {
            // Same effect as removing filterResult.nonMatches from tmp, with membership decided by
            // dateComparator.
            tmp.retainAll(difference(tmp, filterResult.nonMatches));
        }
        Map<String, FilterResult> amountFilters = filters.get(FilterType.AMOUNT);
        amountFilters = amountFilters!=null?amountFilters:new TreeMap<>();
        for(FilterResult filterResult : amountFilters.values()) {
            tmp.retainAll(difference(tmp, filterResult.nonMatches));
        }
        NavigableSet<Transaction> tmp2 = new TreeSet<>(dateComparator);
        Map<String, FilterResult> typeFilters = filters.get(FilterType.TYPE);
        typeFilters = typeFilters!=null?typeFilters:new TreeMap<>();
        for(FilterResult filterResult : typeFilters.values()) {
            tmp2.addAll(union(tmp2, filterResult.matches));
        }
        // The size guard matters: with no type filters the union is empty, and intersecting with
        // it would clear the whole result.
        if(typeFilters.size() > 0)tmp.retainAll(tmp2);
        // tmp2 is reused for the next kind of filter, so it has to be emptied first.
        tmp2.clear();
        Map<String, FilterResult> filterByPaymentPlanFilters = filters.get(FilterType.PAYMENT_PLAN);
        filterByPaymentPlanFilters = filterByPaymentPlanFilters!=null?filterByPaymentPlanFilters:new TreeMap<>();
        for(FilterResult filterResult : filterByPaymentPlanFilters.values()) {
            tmp2.addAll(union(tmp2, filterResult.matches));
        }
        if(filterByPaymentPlanFilters.size() > 0)tmp.retainAll(tmp2);
        tmp2.clear();
        Map<String, FilterResult> categoryFilters = filters.get(FilterType.CATEGORY);
        categoryFilters = categoryFilters!=null?categoryFilters:new TreeMap<>();
        for(FilterResult filterResult : categoryFilters.values()) {
            tmp2.addAll(union(tmp2, filterResult.matches));
        }
        if(categoryFilters.size() > 0)tmp.retainAll(tmp2);

        return tmp;
    }

    /**
     * Removes the first result stored under title. It returns the transactions that result had
     * excluded and that no remaining filter of any kind excludes, which are the ones becoming
     * visible again. Returns null for a null or empty title, or when no map holds the title.
     */
    public NavigableSet<Transaction> removeFilter(String title) {
        if(title == null || title.isEmpty()) {
            return null;
        }

        Map<String, FilterResult> filterByPaymentPlan = filters.get(FilterType.PAYMENT_PLAN);
        Map<String, FilterResult> filterByType = filters.get(FilterType.TYPE);
        Map<String, FilterResult> filterByDate = filters.get(FilterType.DATE);
        Map<String, FilterResult> filterByCategory = filters.get(FilterType.CATEGORY);
        Map<String, FilterResult> filterByAmount = filters.get(FilterType.AMOUNT);

        // Titles are looked up by type, date, category, amount and then payment plan, and the
        // first hit is removed. All five maps must exist here, as they do after construction.
        FilterResult toRemove = filterByType.remove(title);  // type
        if(toRemove == null){
            toRemove = filterByDate.remove(title); // date
        }
        if(toRemove == null) {
            toRemove = filterByCategory.remove(title); // category
        }
        if(toRemove == null) {
            toRemove = filterByAmount.remove(title); // amount
        }
        if(toRemove == null) {
            toRemove = filterByPaymentPlan.remove(title); // payment plan
        }

        if(toRemove == null) {
            return null;
        }

        TreeSet<Transaction> tmp = new TreeSet<>(dateComparator);
        NavigableSet<Transaction> nonMatches = new TreeSet<>(dateComparator);
        nonMatches.addAll(toRemove.nonMatches);
        // The removed result is already gone from its map, so these loops subtract only the
        // nonMatches of filters still in place.
        for(FilterResult filterResult : filterByCategory.values()) {
            nonMatches = difference(nonMatches, filterResult.nonMatches);
        }
        for(FilterResult filterResult : filterByDate.values()) {
            nonMatches = difference(nonMatches, filterResult.nonMatches);
        }
        for(FilterResult filterResult : filterByType.values()) {
            nonMatches = difference(nonMatches, filterResult.nonMatches);
        }
        for(FilterResult filterResult : filterByAmount.values()) {
            nonMatches = difference(nonMatches, filterResult.nonMatches);
        }
        for(FilterResult filterResult : filterByPaymentPlan.values()) {
            nonMatches = difference(nonMatches, filterResult.nonMatches);
        }
        tmp.addAll(nonMatches);
        return tmp;
    }

    /**
     * A probe Transaction, constructed only inside this class, used as the bound for headSet and
     * tailSet on byDate and byAmount. The comparators read its date and amount and then fall back
     * to compareTo, which always returns 0. The setters required by the interface do nothing. The
     * builder setters below return this for chaining, and setCategory2 and setPaymentPlan2 are
     * named apart from the void interface setters.
     */
    public static class SearchElement implements Transaction {

        public double amount;
        public int sequence;
        public String id;
        public Date date;
        public Transaction.Type type;
        public String category;
        public PaymentPlan paymentPlan;

        private SearchElement() {}

        @Override
        public int compareTo(@NonNull Transaction o) {
            // When a comparator falls through with the probe as a, this makes the probe rank equal
            // to the other transaction.
            return 0;
        }

        @Override
        public OwnAccount getAccount() {
            return null;
        }

        @Override
        public double getAmount() {
            return amount;
        }

        @Override
        public Currency getCurrency() {
            return null;
        }

        @Override
        public String getId() {
            return this.id;
        }

        @Override
        public Transaction.Status getStatus(){
            return null;
        }

        @Override
        public int getSequence() {
            return sequence;
        }

        @Override
        public String getDescription() {
            return null;
        }

        @Override
        public String getReference() {
            return null;
        }

        @Override
        public Type getType() {
            return type;
        }

        @Override
        public String getCategory() {
            return category;
        }

        @Override
        public void setCategory(String category) {

        }

        @Override
        public Beneficiary getBeneficiary() {
            return null;
        }

        @Override
        public Date getDate() {
            return date;
        }

        @Override
        public Address getAddress() {
            return null;
        }

        @Override
        public PaymentPlan getPaymentPlan() {
            return paymentPlan;
        }

        @Override
        public double getRunningBalance() {
            return 0;
        }

        @Override
        public String getNote() {
            return null;
        }

        @Override
        public void setNote(String note) {

        }

        @Override
        public void setPaymentPlan(PaymentPlan paymentPlan) {

        }

        @Override
        public void setStatus(Transaction.Status status) {

        }

        public SearchElement setAmount(double amount) {
            this.amount = amount;
            return this;
        }

        public SearchElement setId(String id) {
            this.id = id;
            return this;
        }

        public SearchElement setSequence(int sequence) {
            this.sequence = sequence;
            return this;
        }

        public SearchElement setDate(Date date) {
            this.date = date;
            return this;
        }

        public SearchElement setType(Transaction.Type transactionType) {
            this.type = transactionType;
            return this;
        }

        public SearchElement setCategory2(String category) {
            this.category = category;
            return this;
        }

        public SearchElement setPaymentPlan2(PaymentPlan paymentPlan) {
            this.paymentPlan = paymentPlan;
            return this;
        }

    }

    /**
     * Keys of the filters map; the constructor and clearFilters create one title map per constant.
     */
    public enum FilterType { TYPE, DATE, AMOUNT, CATEGORY, PAYMENT_PLAN }

    /**
     * The matches and nonMatches of one filter call. It is a non-static inner class, so every
     * instance needs an enclosing TransactionsFilter. The one-argument constructor uses the shared
     * empty set for nonMatches, meaning the filter hides nothing.
     */
    public class FilterResult {
        public Set<Transaction> nonMatches;
        public Set<Transaction> matches;

        public FilterResult(NavigableSet<Transaction> matches){
            this(matches, TransactionsFilter.getEmptyTransactions());
        }

        public FilterResult(NavigableSet<Transaction> matches, NavigableSet<Transaction> nonMatches){
            this.matches = matches;
            this.nonMatches = nonMatches;
        }
    }
}
