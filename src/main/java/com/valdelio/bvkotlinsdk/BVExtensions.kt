package com.valdelio.bvkotlinsdk

/**
 * The map's values in iteration order, calling onEach with each key and value first.
 */
fun <K, V> Map<K, V>.toArrayList(onEach: ((K, V) -> Unit)? = null): ArrayList<V> {
    val list = ArrayList<V>(size)
    for ((key, value) in this) {
        onEach?.invoke(key, value)
        list.add(value)
    }
    return list
}
