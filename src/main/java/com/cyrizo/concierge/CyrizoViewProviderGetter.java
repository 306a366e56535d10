package com.cyrizo.concierge;

import com.cyrizo.concierge.exception.ConciergeUninitializedException;

import java.util.Collection;
import java.util.Set;

import androidx.annotation.Nullable;

/**
 * This interface is used to handle {@link CyrizoViewProvider}.
 * It is used to interact with the Cyrizo View Providers that are
 * registered and initialized.
 *
 * @see CyrizoViewProvider
 */
public interface CyrizoViewProviderGetter {

    /**
     * Return the initialized supported content type by the registered provider.
     *
     * @return {@code Set<String>}
     * @throws ConciergeUninitializedException
     */
    Set<String> getViewProviderSupportedContentTypes() throws ConciergeUninitializedException;

    /**
     * Returns the {@link CyrizoViewProvider} that handles the string contentType.
     *
     * @param contentType The contentType to find a supported View Provider for.
     * @return CyrizoViewProvider or <code>null</code> if no {@link CyrizoViewProvider} handles
     * that content type.
     * @throws ConciergeUninitializedException if Concierge has not been initialized.
     */
    @Nullable
    CyrizoViewProvider getCyrizoViewProvider(String contentType) throws
            ConciergeUninitializedException;

    /**
     * Returns all the {@link CyrizoViewProvider}s that have been initialized.
     *
     * @return Collection of CyrizoViewProvider
     * @throws ConciergeUninitializedException if Concierge has not been initialized.
     */
    @Nullable
    Collection<CyrizoViewProvider> getCyrizoViewProviders() throws
            ConciergeUninitializedException;


}
