/*
 * Base for n-ary boolean nodes. The constructor copies the children, sorts the copy with the given
 * comparator, and caches a hash built from a per-subclass id and the sorted array. equals and
 * hashCode both rest on that sorted array, so children passed in another order compare equal when
 * the comparator places them alike. sort and apply rebuild a node bottom-up through the subclass's
 * create.
 */
package com.cyrizo.commons.library.utils.jbool_expressions;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"rawtypes", "unchecked"})
abstract class NExpression<K> extends Expression<K> {

    public final Expression<K>[] expressions;
    private int hashCode;

    public NExpression(Expression<K>[] expressions, int serializableUniqueID, Comparator<Expression> comparator) {
        // An empty child list is rejected, so every node has at least one child.
        if (expressions.length == 0) {
            throw new IllegalArgumentException("Arguments length 0!");
        }
        
        // The array is copied before sorting so the caller's array is not reordered.
        this.expressions = Arrays.copyOf(expressions, expressions.length);
        Arrays.sort(this.expressions, comparator);
        hashCode = Objects.hash(serializableUniqueID, Arrays.hashCode(this.expressions));
    }

    @Override
    public void collectK(Set<K> result, int size) {
        // Stops once result holds size variables; the check runs only on entry.
        if (result.size() >= size)
            return;

        for (Expression<K> expression : expressions) {
            expression.collectK(result, size);
        }
    }

    public NExpression<K> create(Expression<K>[] expressions) {
        return create(expressions, Expression.HASH_COMPARATOR);
    }

    public abstract NExpression<K> create(Expression<K>[] expressions, Comparator<Expression> comparator);

    @Override
    public Expression<K> sort(Comparator<Expression> comparator) {
        Expression[] expressionsOptimized = new Expression[expressions.length];
        for (int i = 0; i < expressions.length; i++) {
            expressionsOptimized[i] = expressions[i].sort(comparator);
        }

        return create(expressionsOptimized, comparator);
    }

    @Override
    public Expression<K> apply(List<Rule<?,K>> rules) {
        Expression[] expressionsOptimized = new Expression[expressions.length];
        for (int i = 0; i < expressions.length; i++) {
            expressionsOptimized[i] = RulesHelper.applyAll(expressions[i], rules);
        }

        // Rebuilt with the one-argument create, which sorts by Expression.HASH_COMPARATOR rather
        // than by any comparator used earlier.
        return create(expressionsOptimized);
    }

    public List<Expression<K>> getChildren() {
        return ExprUtil.list(expressions);
    }

    @Override
    public int hashCode() {
        return hashCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NExpression that = (NExpression) o;
        // Rejects cheaply on the cached hash before comparing the arrays element by element.
        if (hashCode != that.hashCode)
            return false;
        return Arrays.equals(expressions, that.expressions);
    }
}
