package app.podium

/**
 * The comparison of a rule: compare(transformed value, threshold). value is the rule JSON's
 * "operator" string.
 */
enum class Operator(val value: String, val compare: (Float, Float) -> Boolean) {
    GREATER(">", { a, b -> a > b }),
    GREATER_OR_EQUAL(">=", { a, b -> a >= b }),
    LESS("<", { a, b -> a < b }),
    LESS_OR_EQUAL("<=", { a, b -> a <= b }),
    EQUAL("==", { a, b -> a == b }),
    NOT_EQUAL("!=", { a, b -> a != b });
}
