package app.ui.style

import transfer.BalanceTransferBody

/**
 * Each instance gets its own new empty list when none is given.
 */
data class Styles(val list: List<BalanceTransferBody> = ArrayList())
