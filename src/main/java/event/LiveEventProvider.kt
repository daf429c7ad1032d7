/*
 * Returns a LiveEvent channel for values of the given class type.
 */
package event

interface LiveEventProvider {

    fun <T : Any> getEventChannel(clazz: Class<T>): LiveEvent<T>

}
