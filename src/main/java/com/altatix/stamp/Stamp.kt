package com.altatix.stamp

/**
 * Stored once per scene, kind and step, so a repeat keeps its first earnedAt.
 */
data class Stamp(
    val scene: String,
    val kind: StampKind,
    /** 재생(PLAYED)일 때의 걸음. 완료(FINISHED)는 null. */
    val step: Int? = null,
    /** 도장 받은 시각. */
    val earnedAt: Long,
)
