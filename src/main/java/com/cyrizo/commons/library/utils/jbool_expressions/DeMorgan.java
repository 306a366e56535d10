/*
 * Pushes a Not one level down. A Not over an And becomes an Or of the negated children, a Not over
 * an Or becomes an And of them, and any other Not is returned as the same instance.
 */
package com.cyrizo.commons.library.utils.jbool_expressions;

import com.bpodgursky.jbool_expressions.And;
import com.bpodgursky.jbool_expressions.Expression;
import com.bpodgursky.jbool_expressions.Not;
import com.bpodgursky.jbool_expressions.Or;

import java.util.ArrayList;
import java.util.List;

/**
 * DeMorgan transformation !(AB) = !A+!B
 *
 * @param <K> type of the expression's variables
 */
class DeMorgan<K> extends Rule<Not<K>, K> {

    public DeMorgan() {
    }

    @Override
    public boolean isApply(Expression<K> e) {
        return e instanceof Not;
    }

    @Override
    public Expression<K> applyInternal(Not<K> not) {
        Expression<K> childNot = not.getE();
        if (childNot instanceof And) {
            And and = (And) childNot;
            List<Expression<K>> expressions = new ArrayList<Expression<K>>();
            // The cast is needed because the raw And exposes its children without the K type. Each
            // child is wrapped with Not.of, so !(A·B·C) gives !A + !B + !C.
            for (Expression<K> expression : (Expression<K>[]) and.expressions) {
                expressions.add(Not.of(expression));
            }
            return Or.of(expressions);
        } else if (childNot instanceof Or) {
            Or or = (Or) childNot;
            List<Expression<K>> expressions = new ArrayList<Expression<K>>();
            for (Expression<K> expression : (Expression<K>[]) or.expressions) {
                expressions.add(Not.of(expression));
            }
            return And.of(expressions);
        }
        return not;
    }
}
