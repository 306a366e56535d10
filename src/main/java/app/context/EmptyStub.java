/*
 * Declares a class with no fields or methods.
 */
package app.context;

public class EmptyStub {}
