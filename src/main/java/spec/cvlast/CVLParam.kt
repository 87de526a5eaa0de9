package spec.cvlast

import java.io.Serializable

// A parameter of a spec: its type and name
data class CVLParam(val type: String, val name: String) : Serializable {
    override fun toString() = "$type $name"
}
