package lib.ibm.uc;

/**
 * Base of the signals an actor throws to take the use case off its main path.
 */
public class AlternateScenario extends Exception {
}
