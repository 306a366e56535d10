/*
 * One-method contract mapping an input string to an output string.
 */
package com.bridenix.banking;

public interface StringTransformer {
    String transform(String in);
}
