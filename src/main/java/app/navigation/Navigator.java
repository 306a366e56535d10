package app.navigation;

/**
 * An Injector that the screens' flows are given to open their steps with.
 */
public interface Navigator extends Injector {
}
