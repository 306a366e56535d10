/*
 * Simplifies a conjunction: a false operand, or a pair x and Not(x), makes the whole And false,
 * and true operands are dropped. The first finding in operand order decides; otherwise the And is
 * returned unchanged.
 */
package com.cyrizo.commons.library.utils.jbool_expressions;

import com.bpodgursky.jbool_expressions.And;
import com.bpodgursky.jbool_expressions.Expression;
import com.bpodgursky.jbool_expressions.Literal;
import com.bpodgursky.jbool_expressions.Not;

import java.util.ArrayList;

class SimplifyAnd<K> extends Rule<And<K>, K> {

	@Override
	public boolean isApply(final Expression<K> expression) {
		return expression instanceof And;
	}

	@Override
	public Expression<K> applyInternal(final And<K> e) {
		for (final Expression<K> o : e.expressions) {
			if (o instanceof Literal<?>) {
				final Literal<?> l = (Literal<?>) o;
				// Only the first literal decides: And(a, true, b) becomes And(a, b), and And(true)
				// keeps nothing, so copyWithoutTrue returns true.
				if (l.getValue()) {
					return copyWithoutTrue(e);
				} else {
					return Literal.getFalse();
				}
			}

			if (o instanceof Not<?>) {
				final Expression<?> inner = ((Not<?>) o).getE();
				// Each Not is compared by equals against every operand, so And(a, Not(a)) returns
				// false.
				for (final Expression<K> o2 : e.expressions) {
					if (o2.equals(inner)) {
						return Literal.getFalse();
					}
				}
			}
		}
		return e;
	}

	private Expression<K> copyWithoutTrue(final And<K> e) {
		final ArrayList<Expression<K>> a = new ArrayList<Expression<K>>();
		for (final Expression<K> o : e.expressions) {
			if (!(o instanceof Literal<?> && ((Literal<?>) o).getValue())) {
				a.add(o);
			}
		}
		if (a.isEmpty()) {
			return Literal.getTrue();
		} else {
			return And.of(a);
		}
	}

}
