package com.cyrizo.fab.helper

/**
 * The tenant a package belongs to: the last part of the package name, e.g. "dubaifirst" for
 * "com.selmelor.pbg.ae.dubaifirst".
 */
fun getTenantName(packageName: String): String = packageName.substringAfterLast('.')
