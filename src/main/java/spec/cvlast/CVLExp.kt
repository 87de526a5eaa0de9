package spec.cvlast

import java.io.Serializable

// An expression of a spec, held as written
data class CVLExp(val text: String) : Serializable {
    override fun toString() = text
}
