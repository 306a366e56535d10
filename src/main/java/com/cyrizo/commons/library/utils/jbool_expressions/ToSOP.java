package com.cyrizo.commons.library.utils.jbool_expressions;

/**
 * Rewrites an And toward sum-of-products form by expanding the first Or it finds among its
 * operands.
 */
class ToSOP<K> extends Rule<And<K>, K> {

	@Override
	public boolean isApply(final Expression<K> expression) {
		return expression instanceof And;
	}

	@Override
	public Expression<K> applyInternal(final And<K> and) {
		for (final Expression<K> o : and.expressions) {
			if (o instanceof Or) {
				return ExprUtil.collapseToSOP(and, (Or<K>) o, null);
			}
		}
		// An And with no Or operand is already a product and is returned unchanged.
		return and;
	}

}
