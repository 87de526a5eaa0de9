package log

import mu.KLogger

// A logger whose messages are built by lambdas, so that a disabled level never builds its string
interface ILogger {
    val logger: KLogger

    fun isEnabled(): Boolean

    fun error(s: () -> String)

    fun warn(s: () -> String)

    fun info(s: () -> String)

    fun trace(s: () -> String)

    fun debug(s: () -> String)
}
