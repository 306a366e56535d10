package com.cyrizo.commons.library.utils.jbool_expressions;

import com.bpodgursky.jbool_expressions.Expression;

/**
 * Rule to transform your expression (A+A) = A
 * Inherit this class in case you want to implement your rule
 *
 * @param <E> type of expression the rule applies to
 * @param <K> type of the expression's variables
 */
@SuppressWarnings("unchecked")
abstract class Rule<E extends Expression<K>, K> {

    public Rule() {
    }

    /**
     * applyInternal's cast to E is only valid because isApply is checked first, so isApply must
     * accept only instances of E. An unchanged return means the rule did not apply.
     */
    public Expression<K> apply(Expression<K> e) {
        if (isApply(e)) {
            return applyInternal((E) e);
        } else {
            return e;
        }
    }

    public abstract boolean isApply(Expression<K> e);

    public abstract Expression<K> applyInternal(E e);
}
