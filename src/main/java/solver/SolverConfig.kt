/*
 * Turns a solver choice into a set of concrete solver configurations, either by asking each chosen
 * solver for its defaults or by picking fixed solvers for quantified, nonlinear or bit-vector
 * work. The results are sets of data-class values, so configurations that compare equal across all
 * fields collapse into one.
 */
package solver

import utils.RuntimeEnvInfo

/**
 * Equality and hashing cover every constructor field, including name and customSolverExecutable,
 * so two configs that differ only in name stay distinct in a set.
 */
data class SolverConfig(
    val solverInfo: SolverInfo,
    val timeoutSeconds: Int,
    val incrementalMode: Boolean /* if the input format for the SMT solver supports incremental mode */,
    val extraClOptions: List<String>,
    val name: String = solverInfo.name,
    val customSolverExecutable: String? = null
) {
    // TODO: these options should specify logics for the SMT solver
    enum class ArithmeticOperations {
        LinearOnly,
        NonLinear,
        BitVector,
        Any,
        None,
    }


    companion object {
        fun getDefaultSolverConfigs(
            solverChoice: SolverChoice,
            arithmeticOperations: ArithmeticOperations,
            timeoutSeconds: Int,
            incrementalMode: Boolean
        ): Set<SolverConfig> =
            mutableSetOf<SolverConfig>().also { configs ->
                for (solver in solverChoice) {
                    // Each solver's defaults are appended to one mutable set. A solver outside Z3,
                    // CVC5, CVC4 and Yices, such as the Alt-Ergo or Vampire entries of AllSolvers,
                    // reaches the else branch and throws IllegalStateException, so no partial set
                    // is returned.
                    configs += when (solver) {
                        Z3SolverInfo -> Z3SolverInfo.getDefaultConfigs(
                            timeoutSeconds,
                            incrementalMode,
                            arithmeticOperations
                        )

                        CVC5SolverInfo -> CVC5SolverInfo.getDefaultConfigs(
                            timeoutSeconds,
                            incrementalMode,
                            arithmeticOperations
                        )

                        CVC4SolverInfo -> if (solverChoice.contains(CVC5SolverInfo)) {
                            // when both cvc5 and cvc4 are chosen, only cvc5's default configs are used;
                            // cvc4's default configs run only if cvc5 is not in the choice

                            listOf()
                        } else CVC4SolverInfo.getDefaultConfigs(
                            timeoutSeconds,
                            incrementalMode,
                            arithmeticOperations
                        )

                        // Yices receives no arithmeticOperations value, so its defaults do not
                        // vary with it.
                        YicesSolverInfo -> YicesSolverInfo.getDefaultConfigs(timeoutSeconds, incrementalMode)
                        else -> error("unhandled solver program choice: $solver")
                    }
                }
            }

        /**
         * Only CVC5 supplies quantified configurations, and no executable availability is checked
         * here.
         */
        fun getAllQuantifiedConfigs(timeoutSeconds: Int, incrementalMode: Boolean): Set<SolverConfig> {
            return CVC5SolverInfo.getQuantifierConfigs(timeoutSeconds, incrementalMode)
        }

        fun getNonLinearQuantifierFreeConfigs(timeoutSeconds: Int, incrementalMode: Boolean): Set<SolverConfig> =
            // TODO: use much better path resolution than this ad hoc approach
            if (RuntimeEnvInfo.isYicesAvailable())
                /**
                 * When Yices is missing, an empty set is returned rather than an error, so callers
                 * must handle empty results.
                 */
                YicesSolverInfo.getDefaultConfigs(timeoutSeconds, incrementalMode)
            else
                setOf()

        fun getNonLinearConfigs(timeoutSeconds: Int, incrementalMode: Boolean): Set<SolverConfig> =
            CVC5SolverInfo.getNonLinearConfigs(timeoutSeconds, incrementalMode)

        fun getBitVectorConfigs(timeoutSeconds: Int, incrementalMode: Boolean): Set<SolverConfig> =
            CVC5SolverInfo.getBitVectorConfigs(timeoutSeconds, incrementalMode)
    }
}
