/*
 * Checks that a scene lists only its own stamps, each kept once with its first earnedAt, as
 * finished, one, two, whatever order they were added in.
 */
package com.altatix.stamp

import com.altatix.sqlite.SqliteDatabase
import org.junit.jupiter.api.io.TempDir
import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals

class StampStoreTest {
    @Test
    fun `lists a scene's first stamps in order, after reopening too`(@TempDir dir: File) {
        val store = StampStore(SqliteDatabase(dir, StampSchema.schema))
        val finished = Stamp("s1", StampKind.FINISHED, earnedAt = 10)
        val one = Stamp("s1", StampKind.PLAYED, 1, 20)
        val two = Stamp("s1", StampKind.PLAYED, 2, 20)
        listOf(two, one, finished, two.copy(earnedAt = 30), Stamp("s2", StampKind.PLAYED, 1, 5)).forEach(store::add)
        val expected = listOf(finished, one, two)
        assertEquals(expected, store.of("s1"))
        // A second store opened on the same directory must read the same list back from the file.
        assertEquals(expected, StampStore(SqliteDatabase(dir, StampSchema.schema)).of("s1"))
    }
}
