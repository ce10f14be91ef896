/*
 * Serves stamps over HTTP with Javalin: app wires the routes to a StampStore, and main opens the
 * SQLite database and starts the server. A POST is parsed, stored with the current time, and
 * answered with the scene's full list. Parse failures become a StampException, which the handler
 * turns into its status and message.
 */
package com.altatix

import com.altatix.sqlite.SqliteDatabase
import com.altatix.stamp.Stamp
import com.altatix.stamp.StampException
import com.altatix.stamp.StampKind
import com.altatix.stamp.StampRequest
import com.altatix.stamp.StampSchema
import com.altatix.stamp.StampStore
import io.javalin.Javalin
import java.io.File

/** POST /stamps records a StampRequest; it and GET /stamps/{scene} answer the scene's stamps. */
fun app(store: StampStore): Javalin = Javalin.create()
    .post("/stamps") { ctx ->
        val request = try {
            ctx.bodyAsClass(StampRequest::class.java)
        } catch (e: Exception) {
            throw StampException(400, "Bad stamp request: ${e.message}")
        }
        // Only PLAYED stamps keep their step, so a finished request with step 4 is stored and
        // listed with step null.
        val step = if (request.kind == StampKind.PLAYED) request.step else null
        store.add(Stamp(request.scene, request.kind, step, System.currentTimeMillis()))
        ctx.json(store.of(request.scene))
    }
    .get("/stamps/{scene}") { ctx -> ctx.json(store.of(ctx.pathParam("scene"))) }
    .exception(StampException::class.java) { e, ctx -> ctx.status(e.status).result(e.message) }

fun main() {
    val db = SqliteDatabase(File(System.getenv("DATA_DIR") ?: "data"), StampSchema.schema)
    // PORT must parse as an integer or toInt throws before the server starts.
    app(StampStore(db)).start(System.getenv("PORT")?.toInt() ?: 8080)
}
