/*
 * Declares version 1 of the stamps database, whose only table is StampsTable.
 */
package com.altatix.stamp

import com.altatix.sqlite.SqliteDatabase

object StampSchema {
    val schema: SqliteDatabase.Schema = SqliteDatabase.Schema(
        name = "stamps", version = 1, tables = listOf(StampsTable),
    )
}
