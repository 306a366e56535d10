/*
 * Simplifies a disjunction in the same way SimplifyAnd handles a conjunction: a true operand, or a
 * pair x and Not(x), makes the whole Or true, and false operands are dropped. The first finding in
 * operand order decides; otherwise the Or is returned unchanged.
 */
package com.cyrizo.commons.library.utils.jbool_expressions;

import com.bpodgursky.jbool_expressions.Expression;
import com.bpodgursky.jbool_expressions.Literal;
import com.bpodgursky.jbool_expressions.Not;
import com.bpodgursky.jbool_expressions.Or;

import java.util.ArrayList;

class SimplifyOr<K> extends Rule<Or<K>, K> {

	@Override
	public boolean isApply(final Expression<K> expression)
	{
		return expression instanceof Or;
	}

	@Override
	public Expression<K> applyInternal(final Or<K> e)
	{
		for (final Expression<K> o : e.expressions)
		{
			if (o instanceof Literal<?>)
			{
				final Literal<?> l = (Literal<?>) o;
				// Only the first literal decides: Or(a, false, b) becomes Or(a, b), and Or(false)
				// keeps nothing, so copyWithoutFalse returns false.
				if (!l.getValue())
				{
					return copyWithoutFalse(e);
				}
				else
				{
					return Literal.of(true);
				}
			}

			if (o instanceof Not<?>)
			{
				final Expression<?> inner = ((Not<?>) o).getE();
				for (final Expression<K> o2 : e.expressions)
				{
					if (o2.equals(inner))
					{
						return Literal.getTrue();
					}
				}
			}
		}
		return e;
	}

	private Expression<K> copyWithoutFalse(Or<K> e) {
		final ArrayList<Expression<K>> a = new ArrayList<Expression<K>>();
		for (final Expression<K> o : e.expressions) {
			// Keeps only non-literals and true literals.
			if (!(o instanceof Literal<?>) || ((Boolean) ((Literal<?>) o).getValue()).booleanValue()) {
				a.add(o);
			}
		}

		if (a.isEmpty()) {
			return Literal.of(false);
		} else {
			return Or.of(a);
		}
	}
}
