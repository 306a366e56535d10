package app.transactions;

/**
 * A row of the plan lists: HeaderItem rows and DranoLorItem plan rows share this type so that
 * one list and one adapter hold both.
 */
public abstract class PlanItem {
}
