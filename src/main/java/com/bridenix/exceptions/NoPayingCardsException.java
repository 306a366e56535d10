package com.bridenix.exceptions;

/**
 * The customer has no card that can pay: the list of cards to pay from came back empty.
 */
public class NoPayingCardsException extends Exception {
}
