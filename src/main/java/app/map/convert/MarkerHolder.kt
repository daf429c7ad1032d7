/*
 * Holds a Marker in a mutable property, so the marker it refers to can be swapped.
 */
package app.map.convert

import com.amap.api.maps.model.Marker

class MarkerHolder(var marker: Marker)
