/*
 * Models the behaviours a spec can attach to a called function: a fixed constant, several havoc
 * variants, an expression, a command block, per-callee or plain constants, and a dispatcher. Each
 * variant supplies its own display name and source location. The shared toString builds the
 * printed form from a keyword picked by the unresolved flag, then the name, then a location
 * suffix. Every variant except Exp overrides toString to call that base version, so the generated
 * data-class toString is bypassed.
 */
package spec.cvlast

import java.io.Serializable
import java.math.BigInteger

/**
 * The possible behaviors to apply when calling a function. Either a scripted body given by a command,
 * or a simplified summary.
 */
sealed class SpecCallSummary : Serializable {
    /**
     * Picks the keyword toString prints (UNRESOLVED when true, ALL when false) and is negated by
     * summarizeAllCalls.
     */
    abstract val unresolved: Boolean

    /* Return constant summary: foo() -> 1 */
    data class Always(
        val constant: BigInteger,
        override val unresolved: Boolean,
        override val loc: CVLLocation
    ) : SpecCallSummary() {
        override val summaryName get() = "Always $constant"

        /**
         * Routes to the base toString, so this prints as keyword, name and location rather than as
         * a list of its fields.
         */
        override fun toString() = super.toString()
    }


    /* nondet, with extra havoc attributes */
    sealed class HavocSummary : SpecCallSummary() {

        abstract override val unresolved: Boolean
        abstract override val loc: CVLLocation

        data class HavocECF(
            override val unresolved: Boolean,
            override val loc: CVLLocation
        ) : HavocSummary() {
            override val summaryName get() = "Havoc ECF"

            override fun toString() = super.toString()
        }

        data class HavocAll(
            override val unresolved: Boolean,
            override val loc: CVLLocation
        ) : HavocSummary() {
            override val summaryName get() = "Havoc All"

            override fun toString() = super.toString()
        }

        data class Nondet (
                override val unresolved: Boolean,
                override val loc: CVLLocation
        ) : HavocSummary() {
            override val summaryName get() = "NonDet"

            override fun toString() = super.toString()
        }

        /**
         * The only variant with a default location; Empty is not a Spec location, so toString
         * prints no position for it.
         */
        data class Auto(
            override val unresolved: Boolean,
            override val loc: CVLLocation = CVLLocation.Empty()
        ) : HavocSummary() {
            override val summaryName get() = "Auto"

            override fun toString() = super.toString()
        }
    }

    /*
        expression summary like: foo() -> bar(...)

        withParams are the parameters passed to the summary expression; funParams are the
          parameters of the summarized function, if given.
    */
    data class Exp(
        override val unresolved: Boolean,
        val exp: CVLExp,
        val funParams: List<CVLParam>?,
        val withParams: List<CVLParam>,
        override val loc: CVLLocation
    ) : SpecCallSummary() {

        /**
         * Exp keeps the generated data-class toString, so only summaryName, not toString, shows
         * the expression text.
         */
        override val summaryName: String get() = exp.toString()
    }

    /* user defined ghost impl. like: foo(var1) -> { var a = var2 } */
    data class Command(
        override val unresolved: Boolean,
        val block: List<CVLCmd>,
        val withParams: List<CVLParam>,
        override val loc: CVLLocation
    ) : SpecCallSummary() {
        /**
         * Shows just the first command. For example, with withParams a and b and three commands,
         * this gives "Command with (a,b) { first... }", while no params and an empty block give
         * "Command {  }".
         */
        override val summaryName: String get() {
            return "Command" +
                    when (withParams.size) {
                        0 -> ""
                        else -> withParams.joinToString(",", prefix = " with (", postfix = ")")
                    } +
                    " { " +
                    when (block.size) {
                        0 -> ""
                        1 -> block.first().toString()
                        else -> block.first().toString() + "..."
                    } + " }"

        }

        override fun toString() = super.toString()
    }

    data class PerCalleeConstant(
        override val unresolved: Boolean,
        override val loc: CVLLocation
    ) : SpecCallSummary() {
        override val summaryName get() = "Per Callee Constant"

        override fun toString() = super.toString()
    }

    data class Constant(
        override val unresolved: Boolean,
        override val loc: CVLLocation
    ) : SpecCallSummary() {
        override val summaryName get() = "Constant"

        override fun toString() = super.toString()
    }

    data class Dispatcher(
        override val unresolved: Boolean,
        val optimistic: Boolean,
        override val loc: CVLLocation
    ) : SpecCallSummary() {
        override val summaryName get() = "${if (optimistic) "optimistic" else "non-optimistic"} Dispatcher"

        override fun toString() = super.toString()
    }

    abstract val summaryName: String

    /**
     * Always the opposite of unresolved, so it is true exactly when toString prints the ALL
     * keyword.
     */
    val summarizeAllCalls: Boolean
        get() = !unresolved

    abstract val loc: CVLLocation

    override fun toString(): String {
        val forcedStr = if (unresolved) {
            UNRESOLVED_KEYWORD + " "
        } else {
            FORCED_KEYWORD + " "
        }
        // Only Spec locations add a position. For example, Dispatcher(unresolved = true,
        // optimistic = false) with any other location prints "UNRESOLVED non-optimistic Dispatcher
        // summary".
        val locStr = if (loc is CVLLocation.Spec) {
            " @ " + loc.toAbsoluteString()
        }else{
            ""
        }
        return forcedStr + summaryName + " summary" + locStr
    }

    companion object {
        const val FORCED_KEYWORD = "ALL"
        const val UNRESOLVED_KEYWORD = "UNRESOLVED"
        /**
         * False stands for the ALL form, under which summarizeAllCalls is true.
         */
        const val DEFAULT_UNRESOLVED = false
    }
}
