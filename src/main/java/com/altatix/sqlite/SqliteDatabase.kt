/*
 * Opens one SQLite file per schema through Exposed and creates the schema's tables on
 * construction. Callers then run statements inside read or write.
 */
package com.altatix.sqlite

import org.jetbrains.exposed.v1.core.Table
import org.jetbrains.exposed.v1.jdbc.Database
import org.jetbrains.exposed.v1.jdbc.JdbcTransaction
import org.jetbrains.exposed.v1.jdbc.SchemaUtils
import org.jetbrains.exposed.v1.jdbc.transactions.transaction
import org.sqlite.SQLiteConfig
import java.io.File

/**
 * The SQLite file `<dir>/<schema name>.db`; opening it creates missing tables and sets user_version.
 */
class SqliteDatabase(dir: File, schema: Schema) {
    class Schema(val name: String, val version: Int, val tables: List<Table>)

    private val config = SQLiteConfig().apply { setUserVersion(schema.version) }
    /**
     * mkdirs runs before the path is built, so the directory exists when SQLite first opens the
     * file.
     */
    private val url = "jdbc:sqlite:" + File(dir.apply { mkdirs() }, "${schema.name}.db")
    private val db = Database.connect({ config.createConnection(url) })

    init {
        write { SchemaUtils.create(*schema.tables.toTypedArray()) }
    }

    /**
     * Both read and write run the block in a transaction on db and return its result.
     */
    fun <T> read(block: JdbcTransaction.() -> T): T = transaction(db, statement = block)

    fun <T> write(block: JdbcTransaction.() -> T): T = transaction(db, statement = block)
}
