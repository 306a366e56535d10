/*
 * Time and value sample that may be backed by a TransactionGroup. When source is set, the getters
 * read the max amount, debit total and date from it and ignore the stored fields, so the setters
 * only affect points without a source.
 */
package com.bridenix.ui.comp;

import com.bridenix.ui.TransactionGroup;

public class PricePoint {

    public TransactionGroup source;
    public long time;
    public double value;
    public double auxValue;

    /**
     * The aux value defaults to 0.0, which PriceSeries.isTrivial treats as no aux value.
     */
    public PricePoint(long t, double v) {
        this(t, v, 0.0);
    }

    public double getValue() {
        return source == null ? value : source.getMaxAmount();
    }

    public double getAuxValue() {
        return source == null ? auxValue : source.getDebitTotal();
    }

    public long getTime() {
        return source == null ? time : source.getDate().getTime();
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the getters, so source-backed points compare by the values read from their
        // source.
        return obj != null && obj instanceof PricePoint && getTime() == ((PricePoint) obj).getTime()
                && getValue() == ((PricePoint) obj).getValue();
    }

    @Override
    public int hashCode() {
        // Hashes the time alone, which stays consistent with equals because equal points must
        // share a time.
        return Long.hashCode(getTime());
    }

    public PricePoint(long t, double v, double a) {
        time = t;
        value = v;
        auxValue = a;
    }

    public PricePoint(TransactionGroup transactionGroup) {
        source = transactionGroup;
    }
}
