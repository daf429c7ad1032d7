/*
 * Collects an event name and key/value parameters into one JSONObject, exposed through the
 * PointerData members name, properties and applySupProperties. The one-argument constructor sets
 * applySupProperties to true, and addParam returns this so calls can be chained.
 */
package app.analytics3

import analytics.PointerData
import org.json.JSONException
import org.json.JSONObject

class EventBuilder(private val eventName: String, private val applySupProperties: Boolean) :
    PointerData {
    override val name: String
        get() = eventName
    override val properties: JSONObject = JSONObject()

    override fun applySupProperties(): Boolean = applySupProperties

    constructor(eventName: String) : this(eventName, true)

    /**
     * 设置参数
     *
     * @param paramKey   参数名的key
     * @param paramValue 参数值
     */
    @Deprecated("对事件的参数类型进行了限定：埋点事件参数是基础类型或者基础类型集合，否则都会被转为String")
    fun addParam(paramKey: String, paramValue: Any?): EventBuilder {
        // A put that throws JSONException is printed and skipped, so the builder is still
        // returned.
        try {
            properties.put(paramKey, paramValue)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return this
    }


    override fun toString(): String {
        return "IPointerImpl(eventName='$eventName', jsonObject=$properties)"
    }
}
