package app.ui.list

object StringFormatter {
    // expressionName only names the result for the null check message
    @JvmStatic
    fun format(args: Array<out Any?>, length: Int, format: String, expressionName: String): String {
        // copyOf trims args to length, or pads the end with nulls.
        return format.format(*args.copyOf(length))
    }
}
