/*
 * Incoming stamp payload with a scene, a kind and an optional step.
 */
package com.altatix.stamp

data class StampRequest(
    val scene: String,
    val kind: StampKind,
    val step: Int? = null,  // PLAYED면 걸음.
)
