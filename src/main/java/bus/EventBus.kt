package bus

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's event bus. There is one channel per event class for the whole app, shared by
 * [EventBus], [AppEventBus] and [MessageBus], so an event posted through any of them reaches every
 * subscriber of its class. Subscribers with an owner are delivered while the owner is active and
 * dropped when it is destroyed; without an owner they stay subscribed.
 */
object EventBus : BusEntry() {

    /** Same bus, for callers that read it as a property. */
    @get:JvmName("instanceValue")
    val instance: EventBus
        get() = this

    /** The registry of live activities. */
    @JvmStatic
    fun getInstance(): Registry = Registry

    /** Keeps weak references to the activities that registered themselves while they live. */
    object Registry {
        private val activities = CopyOnWriteArrayList<WeakReference<out Activity>>()

        fun register(ref: WeakReference<out Activity>?) {
            if (ref != null && !activities.contains(ref)) activities.add(ref)
            activities.removeAll { it.get() == null }
        }

        fun unregister(ref: WeakReference<out Activity>?) {
            activities.remove(ref)
        }

        /** The registered activities that are still alive. */
        fun activities(): List<Activity> = activities.mapNotNull { it.get() }

        /** The channel of the event class named [name]. */
        fun <T> getObservable(name: String): BusEvent<T> = BusEvent(null, EventChannels.of(name))
    }
}

/** Entry points of a bus: each takes the subscriber's owner (or null) and gives a [BusScope]. */
abstract class BusEntry {
    fun getInstance(owner: LifecycleOwner?) = BusScope(owner)
    fun get(owner: LifecycleOwner?) = BusScope(owner)
    fun with(owner: LifecycleOwner?) = BusScope(owner)
    fun channel(owner: LifecycleOwner?) = BusScope(owner)
    fun getDefault(owner: LifecycleOwner?) = BusScope(owner)
    fun register(owner: LifecycleOwner?) = BusScope(owner)
    fun bind(owner: LifecycleOwner?) = BusScope(owner)
    fun lifecycle(owner: LifecycleOwner?) = BusScope(owner)
    fun forLifecycle(owner: LifecycleOwner?) = BusScope(owner)
    fun forActivity(owner: LifecycleOwner?) = BusScope(owner)
    fun forOwner(owner: LifecycleOwner?) = BusScope(owner)
}

/** Picks the channel of an event class for one owner. */
class BusScope(private val owner: LifecycleOwner?) {
    fun <T> of(type: Class<T>): BusEvent<T> = BusEvent(owner, EventChannels.of(type.name))
    fun <T> ofType(type: Class<T>) = of(type)
    fun <T> with(type: Class<T>) = of(type)
    fun <T> channel(type: Class<T>) = of(type)
    fun <T> toEvent(type: Class<T>) = of(type)
    fun <T> event(type: Class<T>) = of(type)
    fun <T> get(type: Class<T>) = of(type)
    fun <T> on(type: Class<T>) = of(type)
    fun <T> observe(type: Class<T>) = of(type)
    fun <T> subscribe(type: Class<T>) = of(type)
}

/** One event class's channel as seen by one owner: post events or subscribe to them. */
class BusEvent<T> internal constructor(
    private val owner: LifecycleOwner?,
    private val channel: EventChannel,
) {

    /** Delivers [value] to the subscribers, on the main thread. */
    fun post(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            channel.emit(value)
        } else {
            mainHandler.post { channel.emit(value) }
        }
    }

    fun setValue(value: T?) = post(value)
    fun emit(value: T?) = post(value)

    /** Receives the events posted from now on. */
    fun observe(onEvent: (T?) -> Unit) = attach(false, onEvent)
    fun observer2(onEvent: (T?) -> Unit) = attach(false, onEvent)
    fun subscribe(onEvent: (T?) -> Unit) = attach(false, onEvent)

    /** Receives the last event posted before subscribing, if any, then the later ones. */
    fun subscribeSticky(onEvent: (T?) -> Unit) = attach(true, onEvent)

    /** Like [subscribeSticky], for [owner] instead of this one's (none: stays subscribed). */
    fun observeSticky(owner: LifecycleOwner?, onEvent: (T?) -> Unit) =
        BusEvent<T>(owner, channel).subscribeSticky(onEvent)

    @Suppress("UNCHECKED_CAST")
    private fun attach(sticky: Boolean, onEvent: (T?) -> Unit) {
        val since = if (sticky) 0 else channel.version
        val observer = Observer<Any?> { value ->
            if (channel.version > since) onEvent(value as T?)
        }
        if (owner != null) channel.observe(owner, observer) else channel.observeForever(observer)
    }

    private companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }
}

/** Holds the last event of a class and counts the events posted. */
internal class EventChannel : MutableLiveData<Any?>() {
    @Volatile
    var version = 0
        private set

    fun emit(value: Any?) {
        version++
        setValue(value)
    }
}

internal object EventChannels {
    private val channels = ConcurrentHashMap<String, EventChannel>()

    fun of(name: String): EventChannel = channels.getOrPut(name) { EventChannel() }
}
