/*
 * Flattens one nested Or into its parent per call. The first child that is itself an Or is removed
 * with ExprUtil.allExceptMatch, its children are appended, and Or.of builds the result.
 */
package com.cyrizo.commons.library.utils.jbool_expressions;

import com.bpodgursky.jbool_expressions.ExprUtil;
import com.bpodgursky.jbool_expressions.Expression;
import com.bpodgursky.jbool_expressions.Or;
import com.bpodgursky.jbool_expressions.options.ExprOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * (A+B)+C = A+B+C
 */
class CombineOr<K> extends Rule<Or<K>, K> {

    public CombineOr() {
    }

    @Override
    public boolean isApply(Expression<K> e) {
        return e instanceof Or;
    }

    @Override
    public Expression<K> applyInternal(Or<K> or) {
        for (Expression<K> expression : or.expressions) {
            if (expression instanceof Or) {
                final Or otherOr = (Or) expression;
                final List<Expression<K>> newOr = new ArrayList<Expression<K>>();
                ExprUtil.addAll(newOr, ExprUtil.allExceptMatch(or.expressions, otherOr, ExprOptions.noCaching()));
                ExprUtil.addAll(newOr, otherOr.expressions);
                // Example: (A+B)+C has children [A+B, C], and newOr becomes [C, A, B]. Remaining
                // nested Ors wait for the next application.
                return Or.of(newOr);
            }
        }
        // No child is an Or, so the same instance is returned.
        return or;
    }
}
