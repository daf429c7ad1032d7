package ad.common.core.loader

/** Loads an ad; destroy frees what it holds. */
interface AdLoader {
    fun destroy()
}
