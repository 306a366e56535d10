/*
 * Dagger-style factory that builds a new LegalDocFetcher on every get or provide call, while
 * create hands out one shared factory instance.
 */
package com.bridenix.manager;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
public final class LegalDocFetcherFactory implements Factory<LegalDocFetcher> {
    @Override
    public LegalDocFetcher get() {
        return provideLegalDocFetcher();
    }

    public LegalDocFetcher provideLegalDocFetcher() {
        return new LegalDocFetcher();
    }

    public static LegalDocFetcherFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static LegalDocFetcher createLegalDocFetcher() {
        return new LegalDocFetcher();
    }

    /**
     * Holder class that defers building the shared factory until create first reads INSTANCE.
     */
    private static final class InstanceHolder {
        static final LegalDocFetcherFactory INSTANCE = new LegalDocFetcherFactory();
        private InstanceHolder() {
        }
    }
}
