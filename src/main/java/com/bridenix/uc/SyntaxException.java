package com.bridenix.uc;

/**
 * The server's answer could not be read as the JSON the call expects.
 */
public class SyntaxException extends Exception {
}
