package spec.cvlast

import java.io.File
import java.io.Serializable

// Where something stands in a spec
sealed class CVLLocation : Serializable {
    // The file's absolute path, ':' and the line; nothing where there is no place
    abstract fun toAbsoluteString(): String

    // No place in a spec: any two are equal
    class Empty : CVLLocation() {
        override fun toAbsoluteString() = ""

        override fun equals(other: Any?) = other is Empty

        override fun hashCode() = 0
    }

    data class Spec(val file: String, val line: Int) : CVLLocation() {
        override fun toAbsoluteString() = "${File(file).absolutePath}:$line"
    }
}
