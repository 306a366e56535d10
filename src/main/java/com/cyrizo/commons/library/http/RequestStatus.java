/*
 * Outcome states of a request; COMPLETED gates the JWT retry.
 */
package com.cyrizo.commons.library.http;

public enum RequestStatus {
    API_USAGE_EXCEEDED, COMPLETED, FAILED, NOT_FOUND, NOT_CONNECTED, OPTED_OUT, PROCESSING, TIME_OUT
}
