/*
 * Runtime exception that carries a numeric status alongside its message.
 */
package com.altatix.stamp

class StampException(val status: Int, override val message: String) : RuntimeException(message)
