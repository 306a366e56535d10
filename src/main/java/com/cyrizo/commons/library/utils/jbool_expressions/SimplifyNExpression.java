/*
 * Rewrites any n-ary expression, such as an And or Or, into its lone operand when it holds exactly
 * one.
 */
package com.cyrizo.commons.library.utils.jbool_expressions;

import com.bpodgursky.jbool_expressions.Expression;
import com.bpodgursky.jbool_expressions.NExpression;

/**
 * Unwraps an n-ary expression that holds a single operand.
 */
class SimplifyNExpression<K> extends Rule<NExpression<K>, K> {

	@Override
	public boolean isApply(final Expression<K> expression) {
		return expression instanceof NExpression;
	}

	@Override
	public Expression<K> applyInternal(final NExpression<K> e) {
		final Expression<K>[] s = e.expressions;
		// An empty or multi-operand array returns the expression as is.
		if (s.length == 1) {
			return s[0];
		} else {
			return e;
		}
	}

}
