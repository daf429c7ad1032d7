/*
 * Wrapper holding a reference to a linked-list node; toString prints it as Removed[node].
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package concurrent

import kotlinx.coroutines.internal.LockFreeLinkedListNode as Node

internal class Removed(@JvmField val ref: Node) {
    override fun toString(): String = "Removed[$ref]"
}
