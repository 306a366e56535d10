package app.podium

/**
 * How a stage joins its rules ("union_operation" in the rule JSON): OR holds when one rule holds,
 * AND when every rule holds.
 */
enum class UnionOperation(val value: String) {
    OR("or"),
    AND("and");
}
