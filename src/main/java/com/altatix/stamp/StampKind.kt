/*
 * Stamp kinds, which Jackson writes out as their lowercase id strings.
 */
package com.altatix.stamp

import com.fasterxml.jackson.annotation.JsonValue

enum class StampKind(@get:JsonValue val id: String) {
    FINISHED("finished"),
    PLAYED("played"),
}
