package app.context;

/**
 * An entry of a statement or plan: a transaction, or one instalment of a plan.
 */
public interface Entry {
}
