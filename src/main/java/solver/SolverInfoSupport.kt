package solver

import utils.RuntimeEnvInfo

// Helpers shared by the SolverInfo objects

/**
 * Milliseconds as whole seconds, rounded up so that a positive limit never becomes 0.
 */
internal fun wholeSeconds(timeoutMillis: Int): Int = (timeoutMillis + 999) / 1000

internal fun SolverInfo.isOnPath(): Boolean = RuntimeEnvInfo.isExecutableOnPath(defaultCommand)

/**
 * The executable (the custom one when given), then [stdInArgs] but the null ones, then the process timeout
 * when [timeoutSeconds] is given.
 */
internal fun SolverInfo.stdInCommand(
    customSolverExecutable: String?,
    timeoutSeconds: Int?,
    vararg stdInArgs: String?
): List<String> =
    listOf(customSolverExecutable ?: defaultCommand) + stdInArgs.filterNotNull() +
        timeoutSeconds?.let { getProcessTimeoutString(it * 1000) }.orEmpty()

/**
 * One config, with the default name, for each list of extra command-line options.
 */
internal fun SolverInfo.configs(
    timeoutSeconds: Int,
    incrementalMode: Boolean,
    vararg extraClOptions: List<String>
): Set<SolverConfig> =
    extraClOptions.mapTo(mutableSetOf()) { SolverConfig(this, timeoutSeconds, incrementalMode, it) }
