/*
 * Moves an And toward sum-of-products form by distributing it over its first Or operand through
 * the library's ExprUtil.collapseToSOP, with caching turned off. An And that has no Or operand
 * comes back unchanged.
 */
package com.cyrizo.commons.library.utils.jbool_expressions;

import com.bpodgursky.jbool_expressions.And;
import com.bpodgursky.jbool_expressions.ExprUtil;
import com.bpodgursky.jbool_expressions.Expression;
import com.bpodgursky.jbool_expressions.Or;
import com.bpodgursky.jbool_expressions.options.ExprOptions;

class ToSOP<K> extends Rule<And<K>, K> {

	@Override
	public boolean isApply(final Expression<K> expression) {
		return expression instanceof And;
	}

	@Override
	public Expression<K> applyInternal(final And<K> and) {
		for (final Expression<K> o : and.expressions) {
			if (o instanceof Or) {
				return ExprUtil.collapseToSOP(and, (Or<K>) o, null, ExprOptions.noCaching());
			}
		}
		return and;
	}

}
