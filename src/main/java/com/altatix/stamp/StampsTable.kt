package com.altatix.stamp

import org.jetbrains.exposed.v1.core.Table

object StampsTable : Table("stamps") {
    val scene = varchar("scene", 240)
    val kind = varchar("kind", 20)  // finished | played
    // finished는 0, played는 그 걸음. (scene, kind, step)가 UNIQUE.
    val step = integer("step")
    val earnedAt = long("earned_at")
    /**
     * insertIgnore dedupes on this key, and earnedAt is not part of it.
     */
    override val primaryKey = PrimaryKey(scene, kind, step)
}
