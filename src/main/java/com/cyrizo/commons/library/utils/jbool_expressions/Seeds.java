package com.cyrizo.commons.library.utils.jbool_expressions;

/** A class to hold the seeds of operators */
class Seeds {
	/**
	 * The two seeds must stay distinct so that an And and an Or never share a seed.
	 */
	public static final int AND_SEED = 1483;
	public static final int OR_SEED = 1487;
}
