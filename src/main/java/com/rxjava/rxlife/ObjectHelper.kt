/*
 * Returns the value unchanged when non-null; otherwise throws NullPointerException with message.
 */
package com.rxjava.rxlife

/**
 * desc : 对象帮助类
 */
internal object ObjectHelper {

    @JvmStatic
    fun <T> requireNonNull(any: T?, message: String): T {
        if (any == null) {
            throw NullPointerException(message)
        }
        return any
    }
}
