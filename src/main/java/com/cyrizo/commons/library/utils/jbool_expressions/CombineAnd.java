/*
 * Flattens one nested And into its parent per call. The first child that is itself an And is
 * removed with ExprUtil.allExceptMatch, its own children are appended, and And.of builds the
 * result.
 */
package com.cyrizo.commons.library.utils.jbool_expressions;

import com.bpodgursky.jbool_expressions.And;
import com.bpodgursky.jbool_expressions.ExprUtil;
import com.bpodgursky.jbool_expressions.Expression;
import com.bpodgursky.jbool_expressions.options.ExprOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * (AB)C = ABC
 */
class CombineAnd<K> extends Rule<And<K>, K> {

    public CombineAnd() {
    }

    @Override
    public boolean isApply(Expression<K> e) {
        return e instanceof And;
    }

    @Override
    public Expression<K> applyInternal(And<K> and) {
        for (Expression<K> expression : and.expressions) {
            if (expression instanceof And) {
                final And otherAnd = (And) expression;
                final List<Expression<K>> newAnd = new ArrayList<Expression<K>>();
                ExprUtil.addAll(newAnd, ExprUtil.allExceptMatch(and.expressions, otherAnd, ExprOptions.noCaching()));
                ExprUtil.addAll(newAnd, otherAnd.expressions);
                // Example: (A·B)·C has children [A·B, C], and newAnd becomes [C, A, B]. Any
                // further nested And waits for the next application of the rule.
                return And.of(newAnd);
            }

        }
        // No child is an And, so the same instance is returned.
        return and;
    }
}
