package utils

import java.io.File

import solver.YicesSolverInfo

// What the machine the library runs on offers
object RuntimeEnvInfo {
    /**
     * True when [command] is an executable file in a folder of PATH.
     */
    fun isExecutableOnPath(command: String): Boolean =
        System.getenv("PATH").orEmpty().split(File.pathSeparator).any {
            File(it, command).let { file -> file.isFile && file.canExecute() }
        }

    fun isYicesAvailable(): Boolean = YicesSolverInfo.isDefaultCommandAvailable()
}
