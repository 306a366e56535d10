package listitem;

/**
 * A row of the transaction lists: day headers (TransactionItem) and transaction rows
 * (ListItemBase) share this type so that one list and one adapter hold both.
 */
public abstract class TransactionRecord {
}
