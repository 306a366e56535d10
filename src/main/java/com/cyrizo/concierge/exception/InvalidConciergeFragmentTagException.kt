/*
 * IllegalStateException raised when the Concierge fragment is added or replaced through a fragment
 * manager without its required tag.
 */
package com.cyrizo.concierge.exception

class InvalidConciergeFragmentTagException : IllegalStateException(
    "Valid Tag 'ConciergeFragmentTag' required for ConciergeFragment when you are adding or replacing the ConciergeFragment using " +
            "FragmentManager or ChildFragmentManager")
