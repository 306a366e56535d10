package com.bridenix.app;

/**
 * How much of an initialisation error a screen shows: the generic message only, or the message
 * with the exception's cause.
 */
public enum ErrorLogLevel {
    MESSAGE,
    EXCEPTION
}
