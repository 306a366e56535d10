/*
 * Simplifies a negation whose operand is a literal or another negation, and leaves any other Not
 * unchanged.
 */
package com.cyrizo.commons.library.utils.jbool_expressions;

import com.bpodgursky.jbool_expressions.Expression;
import com.bpodgursky.jbool_expressions.Literal;
import com.bpodgursky.jbool_expressions.Not;

class SimplifyNot<K> extends Rule<Not<K>, K> {

	@Override
	public boolean isApply(final Expression<K> expression) {
		return expression instanceof Not;
	}

	@Override
	public Expression<K> applyInternal(final Not<K> e) {
		final Expression<K> inner = e.getE();
		// Not(true) gives false and Not(false) gives true, while Not(Not(x)) strips both layers
		// and returns x itself.
		if (inner instanceof Literal<?>) {
			final Literal<?> l = (Literal<?>) inner;
			return Literal.of(!l.getValue());
		} else if (inner instanceof Not<?>) {
			return ((Not<K>) inner).getE();
		}
		return e;
	}

}
