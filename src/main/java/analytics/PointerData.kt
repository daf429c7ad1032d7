package analytics

import org.json.JSONObject

/** One analytics event: its name and properties. */
interface PointerData {
    val name: String

    val properties: JSONObject

    /** Whether the SDK's shared (super) properties are added to this event. */
    fun applySupProperties(): Boolean = true
}
