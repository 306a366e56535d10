/*
 * Marks a header row. TransactionAdapter gives any HeaderItem view type 2.
 */
package app.transactions;

public class HeaderItem extends PlanItem {
}
