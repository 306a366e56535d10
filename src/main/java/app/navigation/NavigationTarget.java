package app.navigation;

/**
 * A step of a flow that a use case asks and waits on: a screen or dialog (resolved by its
 * interface through the Injector), or an actor that stands for one. The flow closes it when it is
 * done with it.
 */
public interface NavigationTarget {

    void finishScreen();
}
