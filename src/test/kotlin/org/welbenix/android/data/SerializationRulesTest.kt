/*
 * Tests the decoding and encoding rules that the generated serializers keep. It checks that absent
 * required elements throw MissingFieldException naming them, that absent optional elements take
 * their defaults, and that defaults are written only when encodeDefaults is on. It also checks
 * that transient members are never written or read.
 */
package org.welbenix.android.data

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import serializers.CellSerializer
import serializers.LoginResponseSerializer
import serializers.ReleaseSerializer
import serializers.TitleResponseSerializer

class SerializationRulesTest {
    /**
     * Holds only Cell's required keys, chid and epg_id, plus the required nullable ones set to
     * null.
     */
    private val bareCell = """{"chid":1,"extra":null,"sources":null,"epg_id":2,"tags":null}"""

    @Test
    fun missingRequiredElementsFail() {
        val cell = assertThrows<MissingFieldException> {
            Json.decodeFromString(CellSerializer, """{"name":"x","sources":null,"tags":null,"extra":null}""")
        }
        // The exception names exactly the required elements missing from the sample.
        assertEquals(listOf("chid", "epg_id"), cell.missingFields)
        val login = assertThrows<MissingFieldException> {
            Json.decodeFromString(LoginResponseSerializer, """{"user":{"id":1,"name":"n"}}""")
        }
        // user is present, so only service is reported.
        assertEquals(listOf("service"), login.missingFields)
    }

    @Test
    fun missingOptionalElementsTakeTheirDefaults() {
        val cell = Json.decodeFromString(CellSerializer, bareCell)
        assertEquals(listOf("", "", false, 0L), listOf(cell.name, cell.year, cell.isCollect, cell.createdAt))
        assertNull(cell.currentSeries)
        // "{}" leaves every bit of seen clear, so each field takes its default.
        assertEquals(Release(), Json.decodeFromString(ReleaseSerializer, "{}"))
        assertEquals("", Json.decodeFromString(TitleResponseSerializer, """{"_id":1,"name":"n"}""").content)
    }

    @Test
    fun defaultsAreLeftOutUnlessAskedFor() {
        val cell = Json.decodeFromString(CellSerializer, bareCell)
        // The null-valued keys come back on encode while defaulted ones stay out, so the tree
        // matches bareCell.
        assertEquals(Json.parseToJsonElement(bareCell), Json.parseToJsonElement(Json.encodeToString(CellSerializer, cell)))
        val all = Json { encodeDefaults = true }.encodeToString(CellSerializer, cell)
        // With encodeDefaults every serialized element of Cell is written; this count changes
        // whenever a serialized member is added or removed.
        assertEquals(28, Json.parseToJsonElement(all).jsonObject.size)
    }

    @Test
    fun transientMembersAreNeitherWrittenNorRead() {
        val cell = Json.decodeFromString(CellSerializer, bareCell).apply {
            restricted_access = true
            isPlaying = true
            searchString = "news"
        }
        // Even with encodeDefaults the transient members never appear as keys.
        val keys = Json { encodeDefaults = true }.encodeToJsonElement(CellSerializer, cell).jsonObject.keys
        assertFalse(keys.any { it in setOf("restricted_access", "isPlaying", "searchString") })
        val read = Json { ignoreUnknownKeys = true }
            .decodeFromString(CellSerializer, bareCell.replace("}", ""","restricted_access":true,"isPlaying":true}"""))
        // The keys were skipped, so both flags keep their false defaults.
        assertFalse(read.restricted_access || read.isPlaying)
    }
}
