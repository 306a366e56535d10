/*
 * Holds one shared integer constant, DEFAULT_INDEX, whose value is zero.
 */
package common2;

public interface Constants {

    int DEFAULT_INDEX = 0;
}
