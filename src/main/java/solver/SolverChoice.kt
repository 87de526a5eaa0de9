/*
 * Wraps a deduplicated set of solver descriptors and delegates every Set operation to it, so a
 * choice can be iterated or checked with contains directly. The companion builds a choice from one
 * solver, or, when all solvers are requested, by probing four executables once and keeping those
 * that are found.
 */
package solver

// this is a light wrapper over a set of SolverInfo objects
// to provide convenient mechanisms for interacting with collections of
// solvers selected by the user

class SolverChoice(
    val solverInfos: Set<SolverInfo>
) : Set<SolverInfo> by solverInfos {
    companion object {

        /**
         * When checkAllSolvers is true, the given solverChoice is ignored and the lazily probed
         * set is returned instead.
         */
        fun fromFlags(checkAllSolvers: Boolean, solverChoice: SolverInfo): SolverChoice =
            if (checkAllSolvers) AllCommonAvailableSolvers else SolverChoice(solverChoice)

        val AllSolvers by lazy {
            SolverChoice(
                Z3SolverInfo,
                YicesSolverInfo,
                CVC4SolverInfo,
                CVC5SolverInfo,
                AltErgoSolverInfo,
                VampireSolverInfo,
            )
        }
        val AllCommonAvailableSolvers by lazy {
            val availableSolvers =
                listOf(Z3SolverInfo, YicesSolverInfo, CVC5SolverInfo, CVC4SolverInfo)
                    .filter {
                        it.isDefaultCommandAvailable().also { v ->
                            if (!v) logger.warn { "Solver executable not found: ${it.defaultCommand}." }
                        }
                    }
                    .takeIf {
                        it.isNotEmpty()
                    }
            // If none of the four probed executables is found, error throws IllegalStateException
            // on first access, and a Kotlin lazy initializer that throws runs again on the next
            // access.
            if (availableSolvers != null) SolverChoice(availableSolvers) else error("no solver executable found")
        }
    }

    constructor(vararg solverInfos: SolverInfo) : this(solverInfos.toSet())
    constructor(solverInfos: Collection<SolverInfo>) : this(solverInfos.toSet())
}
