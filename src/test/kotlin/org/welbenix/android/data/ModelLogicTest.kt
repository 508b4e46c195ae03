/*
 * Tests the logic built on the models: grouping a cell's sources into seasons, which season is
 * marked selected, the fallback when the selection is out of range or absent, and the text helpers
 * idString and getDate.
 */
package org.welbenix.android.data

import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import serializers.CellSerializer

class ModelLogicTest {
    /**
     * Builds a Cell whose sources take _id from their position and short_title from the arguments;
     * with no arguments sources is the empty list.
     */
    private fun cell(vararg titles: String) = Json.decodeFromString(CellSerializer, """{"chid":1,"extra":null,"epg_id":2,"tags":null,
        "sources":[${titles.mapIndexed { i, t -> """{"_id":$i,"short_title":"$t","subtitles":null}""" }.joinToString(",")}]}""")

    @Test
    fun sourcesAreGroupedIntoSeasons() {
        val cell = cell("S02E01", "Trailer", "s2e2", "Episode S03E01")
        cell.setSelectedSource(3)
        val (seasons, selected) = cell.transToSeriesGroup()
        // The test expects "S02E01" and "s2e2" to share Season 2, the untagged "Trailer" to fall
        // into Season 1, and seasons to be ordered by the first source that belongs to each.
        assertEquals(listOf("Season 2" to listOf(0, 2), "Season 1" to listOf(1), "Season 3" to listOf(3)),
            seasons.map { season -> season.name to season.sourceList.map { it._id } })
        assertEquals(listOf(false, false, true), seasons.map { it.isSelected })
        // Source 3 was selected, so the returned season is the third one and the only one flagged.
        assertEquals(seasons[2], selected)
    }

    @Test
    fun selectionFallsBackToTheFirstSourceAndEmptyCellsGiveNoSeasons() {
        val cell = cell("S01E01", "S02E01")
        // Index 9 does not exist among two sources, so the expected selection falls back to the
        // first source's season.
        cell.setSelectedSource(9)
        assertEquals("Season 1", cell.transToSeriesGroup().second.name)
        cell.currentSeries = null
        assertEquals("Season 1", cell.transToSeriesGroup().second.name)
        assertEquals(Pair(emptyList<SeasonBean>(), SeasonBean("", true, emptyList())), cell().transToSeriesGroup())
        val noSources = Json.decodeFromString(CellSerializer, """{"chid":1,"extra":null,"sources":null,"epg_id":2,"tags":null}""")
        assertEquals(Pair(emptyList<SeasonBean>(), SeasonBean("", true, emptyList())), noSources.transToSeriesGroup())
    }

    @Test
    fun idStringIsTheIdAsText() {
        assertEquals("1024", User(1024, "neko").idString)
    }

    @Test
    fun dateIsTheDayOfTheStartTime() {
        // getDate is expected to keep only the day part before the time; a null start_time gives
        // "".
        assertEquals("2026-12-16", EpgData("e", 1, "n", "2026-12-16 20:30:00", null, null).getDate())
        assertEquals("", EpgData("e", 1, "n", null, null, null).getDate())
    }
}
