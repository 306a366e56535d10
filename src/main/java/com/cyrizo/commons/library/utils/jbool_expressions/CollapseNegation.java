/*
 * Rewrite rule for n-ary nodes: inside an Or it looks for an And child, and inside an And for an
 * Or child, that holds a term which is the negation of one of the outer node's children. It then
 * hands the outer node, that child and the term to ExprUtil.stripNegation with caching off.
 * Rule.apply calls isApply before applyInternal, so applyInternal only receives NExpression
 * values.
 */
package com.cyrizo.commons.library.utils.jbool_expressions;

import com.bpodgursky.jbool_expressions.And;
import com.bpodgursky.jbool_expressions.ExprUtil;
import com.bpodgursky.jbool_expressions.Expression;
import com.bpodgursky.jbool_expressions.NExpression;
import com.bpodgursky.jbool_expressions.Not;
import com.bpodgursky.jbool_expressions.Or;
import com.bpodgursky.jbool_expressions.options.ExprOptions;

/**
 * Strips a term of a nested expression when it is the negation of a sibling of that nested expression.
 */
class CollapseNegation<K> extends Rule<NExpression<K>, K> {

    public CollapseNegation() {
    }

    @Override
    public boolean isApply(Expression<K> e) {
        return e instanceof NExpression;
    }

    @Override
    public Expression<K> applyInternal(NExpression<K> expression) {
        //search for negation negation
        if (expression instanceof Or) {
            Or<K> or = (Or<K>) expression;
            // Example: for A + (!A·B) the And child is !A·B, and eI = A with eJ = !A matches, so
            // stripNegation receives (or, !A·B, !A). Only the first match found is rewritten per
            // call.
            for (Expression<K> child : expression.getChildren()) {
                if (child instanceof And) {
                    And<K> and = (And<K>) child;
                    for (Expression<K> eI : expression.getChildren()) {
                        for (Expression<K> eJ : and.getChildren()) {
                            if (areNegation(eJ, eI)) {
                                return ExprUtil.stripNegation(or, and, eJ, ExprOptions.noCaching());
                            }
                        }
                    }
                }
            }
        }

        //search for negation negation
        if (expression instanceof And) {
            And<K> and = (And<K>) expression;

            for (Expression<K> child : expression.getChildren()) {
                if (child instanceof Or) {
                    Or<K> or = (Or<K>) child;
                    for (Expression<K> eI : expression.getChildren()) {
                        for (Expression<K> eJ : or.getChildren()) {
                            if (areNegation(eJ, eI)) {
                                return ExprUtil.stripNegation(and, or, eJ, ExprOptions.noCaching());
                            }
                        }
                    }
                }
            }
        }

        // No negated pair was found, so the same instance is returned unchanged.
        return expression;
    }

    /**
     * Symmetric: true when either argument is a Not whose operand equals the other, so the swapped
     * argument order at the call sites does not change the result.
     */
    private boolean areNegation(Expression<K> eI, Expression<K> eJ) {
        if (eI instanceof Not && ((Not) eI).getE().equals(eJ)) {
            return true;
        }
        return eJ instanceof Not && ((Not) eJ).getE().equals(eI);
    }
}
