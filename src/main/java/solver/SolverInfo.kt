package solver

import java.io.Serializable

import log.ILogger

import mu.KLogger
import mu.KotlinLogging

// SolverInfo class contains information about the solver executable, minimal API surface
// for using it, encodes information about default options
abstract class SolverInfo(val name: String) : Serializable {
    abstract val defaultCommand: String


    /**
     * AllCommonAvailableSolvers relies on this to skip solvers whose executable is missing.
     */
    abstract fun isDefaultCommandAvailable(): Boolean

    /**
     * SMT solvers typically accept different formulations for the passing
     * the timeout [ms] argument to the process as a whole.
     * note, that the value is expected to have been previously validated and normalized if needed
     */
    abstract fun getProcessTimeoutString(timeoutMillis: Int): List<String>

    /**
     * SMT solvers typically accept formulations for the the timeout on individual solver queries
     * note, that the value is expected to have been previously validated and normalized if needed
     */
    abstract fun getQueryTimeoutString(timeoutMillis: Int): List<String>

    // A helper function to specify default set of command-line arguments
    // for all available solvers. The idea is that there is always a need to tweak
    // one or more argument (e.g. to enable/disable incremental mode, obtain a model)
    abstract fun commandForStdInMode(customSolverExecutable: String? = null, timeoutSeconds: Int? = null, incrementalMode: Boolean = false): List<String>

    /**
     * Solvers appear by name in messages, for example in the unhandled solver choice error.
     */
    override fun toString(): String = name
}

// prints warnings and errors to stdout; trace, debug and info output is disabled
internal val logger = object : ILogger {
    val name = "SolverInfo"
    // The methods below print straight to stdout and do not go through this KLogger.
    override val logger: KLogger = KotlinLogging.logger(name)
    val trace = false
    val debug = false
    val info = false
    val warn = true
    val error = true

    // Always enabled; each level is filtered by its own flag below instead.
    override fun isEnabled(): Boolean = true

    // The message lambda runs only when its level flag is true, so disabled levels never build
    // their string.
    override fun error(s: () -> String) {
        if (error) println("$name error: ${s()}")
    }

    override fun warn(s: () -> String) {
        if (warn) println("$name warn: ${s()}")
    }

    override fun info(s: () -> String) {
        if (info) println("$name info: ${s()}")
    }

    override fun trace(s: () -> String) {
        if (trace) println("$name trace: ${s()}")
    }

    override fun debug(s: () -> String) {
        if (debug) println("$name debug: ${s()}")
    }
}

// TODO: self-describing trait, 'options()' - return string representation of command-line arguments
