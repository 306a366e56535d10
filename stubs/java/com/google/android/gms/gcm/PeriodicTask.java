/*
 * Stand-in for Google Play services GCM Network Manager (play-services-gcm, not served): a task
 * run every period seconds by the service class it names, under a tag.
 */
package com.google.android.gms.gcm;

import android.os.Bundle;

public class PeriodicTask {

    final String tag;
    final Bundle extras;
    final long periodSeconds;
    final long flexSeconds;
    final boolean updateCurrent;
    final boolean persisted;
    final int requiredNetwork;
    final Class<? extends GcmTaskService> service;

    private PeriodicTask(Builder builder) {
        tag = builder.tag;
        extras = builder.extras;
        periodSeconds = builder.periodSeconds;
        flexSeconds = builder.flexSeconds;
        updateCurrent = builder.updateCurrent;
        persisted = builder.persisted;
        requiredNetwork = builder.requiredNetwork;
        service = builder.service;
    }

    public static class Builder {
        private String tag;
        private Bundle extras;
        private long periodSeconds;
        private long flexSeconds;
        private boolean updateCurrent;
        private boolean persisted;
        private int requiredNetwork;
        private Class<? extends GcmTaskService> service;

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder setPeriod(long seconds) {
            this.periodSeconds = seconds;
            return this;
        }

        public Builder setFlex(long seconds) {
            this.flexSeconds = seconds;
            return this;
        }

        public Builder setUpdateCurrent(boolean updateCurrent) {
            this.updateCurrent = updateCurrent;
            return this;
        }

        public Builder setPersisted(boolean persisted) {
            this.persisted = persisted;
            return this;
        }

        public Builder setRequiredNetwork(int requiredNetwork) {
            this.requiredNetwork = requiredNetwork;
            return this;
        }

        public Builder setService(Class<? extends GcmTaskService> service) {
            this.service = service;
            return this;
        }

        public PeriodicTask build() {
            if (tag == null || service == null) {
                throw new IllegalArgumentException("A task needs a tag and a service");
            }
            return new PeriodicTask(this);
        }
    }
}
