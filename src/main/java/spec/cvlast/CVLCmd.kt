package spec.cvlast

import java.io.Serializable

// A command of a spec, held as written
data class CVLCmd(val text: String) : Serializable {
    override fun toString() = text
}
