/*
 * TransactionRecord stores one transaction's id, status, channel and message, with start and end
 * times as longs. Nothing here checks the values or computes a duration.
 */
package com.selmelor.dralerel.model;

public class TransactionRecord {
    /**
     * A primitive long that starts at 0; this class fixes no unit for it.
     */
    public long startTime;
    public String message;
    /**
     * endTime also starts at 0. A duration such as 1500 minus 1000 equals 500 means something only
     * when both times are set in the same unit, because an unset side still reads 0.
     */
    public long endTime;
    public String transactionId;
    public String status;
    public String channel;

    public TransactionRecord() {

    }

    public long getStartTime() {
        return startTime;
    }

    public String getMessage() {
        return message;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getChannel() {
        return channel;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getStatus() {
        return status;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
