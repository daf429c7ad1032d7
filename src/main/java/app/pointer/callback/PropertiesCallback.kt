package app.pointer.callback

import org.json.JSONObject

/**
 * 属性回调
 */
interface PropertiesCallback  {
  /**
   * 属性回调
   */
  fun onProperties(properties: JSONObject)
}
