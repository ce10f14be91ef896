/*
 * Drives the real server end to end: it starts app on a temp-dir database, posts stamps as JSON,
 * reads them back, and checks that an unknown kind gets status 400.
 */
package com.altatix

import com.altatix.sqlite.SqliteDatabase
import com.altatix.stamp.StampSchema
import com.altatix.stamp.StampStore
import org.junit.jupiter.api.io.TempDir
import java.io.File
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest.BodyPublishers
import java.net.http.HttpRequest.newBuilder
import java.net.http.HttpResponse.BodyHandlers
import kotlin.test.Test
import kotlin.test.assertEquals

class MainTest {
    @Test
    fun `records stamps over HTTP and answers a bad kind with 400`(@TempDir dir: File) {
        // Port 0 lets the server take any free port, read back with port().
        val app = app(StampStore(SqliteDatabase(dir, StampSchema.schema))).start(0)
        val stamps = "http://localhost:${app.port()}/stamps"
        fun post(body: String) = HttpClient.newHttpClient().send(
            newBuilder(URI(stamps)).POST(BodyPublishers.ofString(body)).build(),
            BodyHandlers.ofString(),
        )
        // The first reply is a one-element array, so trimming the brackets leaves that stamp's
        // JSON for the list check.
        val played = post("""{"scene":"s1","kind":"played","step":2}""").body().trim('[', ']')
        post("""{"scene":"s1","kind":"finished","step":4}""")
        post("""{"scene":"s1","kind":"played","step":2}""")
        val listed = URI("$stamps/s1").toURL().readText()
        // Cutting at the last comma drops the finished stamp's clock-dependent earnedAt and would
        // keep a third entry, so the repeated post must not have added one.
        assertEquals("[$played,{\"scene\":\"s1\",\"kind\":\"finished\",\"step\":null", listed.substringBeforeLast(','))
        assertEquals(400, post("""{"scene":"s1","kind":"nope"}""").statusCode())
        app.stop()
    }
}
