package app.util

import util.function.DuplicateRecord

/**
 * LIFO pool: acquire returns the most recently released instance. Slots at index size and above
 * always hold null, so items never keeps a handed-out object.
 */
class ObjectPool {
    val items: Array<Any?>

    var size: Int = 0
    /**
     * Creates a new instance.
     * @param maxPoolSize the maximum number of the objects that can be stored in the pool.
     */
    constructor(maxPoolSize: Int) {
        // Zero or a negative capacity is rejected here.
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls(maxPoolSize)
    }

    constructor() {
        items = arrayOfNulls(256)
    }


    /**
     * @return a pooled instance, or null if the pool is empty
     */
    fun acquire(): Any? {

        if (size > 0) {
            val o = items[--size]
            items[size] = null // Clear the slot so the pool no longer references the instance.
            return o
        }
        return null
    }

    /**
     * Return instance to the pool.
     * @param record instance to be released into the pool
     */
    fun release(record: DuplicateRecord) {

        // When the pool is full the record is dropped without any error.
        if (size < items.size) {
            items[size++] = record
        }
    }

    /**
     * Release the instance unless the instance is already in the pool.
     * @param instance instance to be released into the pool.
     * @return true if this instance was released successfully
     * @throws IllegalStateException if this instance was already stored in the pool.
     */
    fun releaseUnique(instance: Any): Boolean {
        var isDupe = false

        // The duplicate check uses identity (===), so an equal but distinct object is still
        // accepted. The scan costs one step per pooled item.
        for (i in 0 until size) {
            if (items[i] === instance) {
                isDupe = true
                break
            }
        }

        /*
         * An instance that is already in the pool is an error.
         */
        if (isDupe) {
            throw IllegalStateException("Already in the pool!")
        }

        if (size < items.size) {
            items[size++] = instance
            return true
        }

        /*
         * Drop the instance if the pool is full.
         */
        return false
    }
}
