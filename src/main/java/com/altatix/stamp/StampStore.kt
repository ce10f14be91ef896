/*
 * Reads and records stamps in StampsTable through the database's read and write blocks. A null
 * step is stored as 0 so it can be part of the primary key, and reading turns it back into null
 * for every kind except PLAYED.
 */
package com.altatix.stamp

import com.altatix.sqlite.SqliteDatabase
import org.jetbrains.exposed.v1.core.ResultRow
import org.jetbrains.exposed.v1.core.SortOrder
import org.jetbrains.exposed.v1.core.eq
import org.jetbrains.exposed.v1.jdbc.insertIgnore
import org.jetbrains.exposed.v1.jdbc.selectAll

class StampStore(private val db: SqliteDatabase) {

    fun of(scene: String): List<Stamp> = db.read {
        StampsTable.selectAll()
            .where { StampsTable.scene eq scene }
            .orderBy(StampsTable.earnedAt to SortOrder.ASC, StampsTable.step to SortOrder.ASC)
            .map(::stamp)
    }

    /** 받은 도장을 기록한다. 이미 받은 도장이면 no-op(PRIMARY KEY + INSERT OR IGNORE). */
    fun add(stamp: Stamp) {
        db.write {
            StampsTable.insertIgnore {
                it[scene] = stamp.scene
                it[kind] = stamp.kind.id
                // A FINISHED stamp with a null step stores 0, so a second FINISHED for the same
                // scene hits the key and is ignored.
                it[step] = stamp.step ?: 0
                it[earnedAt] = stamp.earnedAt
            }
        }
    }

    private fun stamp(row: ResultRow): Stamp {
        // first throws NoSuchElementException if the stored string matches no kind id.
        val kind = StampKind.entries.first { it.id == row[StampsTable.kind] }
        return Stamp(
            scene = row[StampsTable.scene],
            kind = kind,
            step = if (kind == StampKind.PLAYED) row[StampsTable.step] else null,
            earnedAt = row[StampsTable.earnedAt],
        )
    }
}
