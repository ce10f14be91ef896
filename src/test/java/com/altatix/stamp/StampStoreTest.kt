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
        store.add(Stamp("s1", StampKind.PLAYED, 2, 20))
        store.add(Stamp("s1", StampKind.PLAYED, 1, 20))
        store.add(Stamp("s1", StampKind.FINISHED, earnedAt = 10))
        store.add(Stamp("s1", StampKind.PLAYED, 2, 30))
        store.add(Stamp("s2", StampKind.PLAYED, 1, 5))
        val expected = listOf(
            Stamp("s1", StampKind.FINISHED, null, 10),
            Stamp("s1", StampKind.PLAYED, 1, 20),
            Stamp("s1", StampKind.PLAYED, 2, 20),
        )
        assertEquals(expected, store.of("s1"))
        assertEquals(expected, StampStore(SqliteDatabase(dir, StampSchema.schema)).of("s1"))
    }
}
