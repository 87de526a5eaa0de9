package example

import solver.SolverChoice
import solver.SolverConfig
import solver.Z3SolverInfo

/**
 * Reads an SMT-LIB query from stdin and prints, for each default config of the chosen solvers, its command and
 * what the solver answered. The first argument names the ArithmeticOperations; the second, optional one a
 * solver, else every common solver that is available is chosen.
 */
fun main(args: Array<String>) {
    val query = System.`in`.readBytes()
    val arithmeticOperations = SolverConfig.ArithmeticOperations.valueOf(args[0])
    val named = args.getOrNull(1)?.let { name -> SolverChoice.AllSolvers.first { it.name == name } }
    // with no solver named, fromFlags ignores its second argument
    val solverChoice = SolverChoice.fromFlags(named == null, named ?: Z3SolverInfo)
    for (config in SolverConfig.getDefaultSolverConfigs(solverChoice, arithmeticOperations, 10, true)) {
        println("${command(config).joinToString(" ")}: ${answer(config, query).joinToString(" ")}")
    }
}

fun command(config: SolverConfig): List<String> =
    config.solverInfo.commandForStdInMode(config.customSolverExecutable, config.timeoutSeconds, config.incrementalMode) +
        config.extraClOptions

/**
 * The lines that the solver of [config] prints, errors included, for [query] on its stdin.
 */
fun answer(config: SolverConfig, query: ByteArray): List<String> {
    val process = ProcessBuilder(command(config)).redirectErrorStream(true).start()
    process.outputStream.use { it.write(query) }
    return process.inputStream.bufferedReader().readLines().also { process.waitFor() }
}
