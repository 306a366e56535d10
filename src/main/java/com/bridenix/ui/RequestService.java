package com.bridenix.ui;

import com.bridenix.banking.ValueConsumer;

/**
 * Contract for a request keyed by a phone number. The outcome arrives through callbacks, not a
 * return value.
 */
public interface RequestService {

    /**
     * Sends a request; one of the two callbacks receives the outcome.
     *
     * @param phoneNumber the value the request is made for.
     * @param sent receives the result on success.
     * @param failed receives the error on failure.
     */
    void sendRequest(String phoneNumber, ValueConsumer<String> sent, ValueConsumer<Exception> failed);
}
