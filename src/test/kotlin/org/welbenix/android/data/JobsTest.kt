/*
 * Round-trip tests for the reply models and the Room converters. Each JSON sample is decoded
 * through its serializer, encoded again and compared as a parsed JSON tree, so key order and
 * spacing do not matter, but any key lost or added on encode fails the test. Because plain Json
 * drops elements that hold their default, the samples give keys with non-default values; optional
 * keys holding defaults are left out.
 */
package org.welbenix.android.data

import converters.ListConverter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import serializers.BaseResponseSerializer
import serializers.CachedMovieListResponseSerializer
import serializers.CachedRelevantDataResponseSerializer
import serializers.CellSerializer
import serializers.EpgDataSerializer
import serializers.HomeBannerDataSerializer
import serializers.HomeBrandDataSerializer
import serializers.HomeBrandResponseSerializer
import serializers.HomeRowResponseSerializer
import serializers.LoginResponseSerializer
import serializers.MovieListResponseSerializer
import serializers.SeasonBeanSerializer
import serializers.SpeedBeanSerializer
import serializers.SubTokenSerializer
import serializers.TitleResponseSerializer
import serializers.UpdateResponseSerializer
import serializers.VodMenuSerializer
import typeconverters.ExtraConverter

/** Decodes json with serializer, encodes the value again and checks that the JSON is the same. */
fun <T> roundTrip(serializer: KSerializer<T>, json: String): T {
    // Plain Json has no ignoreUnknownKeys, so a sample key that the model lacks makes decoding
    // throw.
    val value = Json.decodeFromString(serializer, json)
    // Parsing both sides into JsonElement trees compares structure and values, not text.
    assertEquals(Json.parseToJsonElement(json), Json.parseToJsonElement(Json.encodeToString(serializer, value)))
    return value
}

/**
 * A raw string, so "$CELL" inside other raw strings splices it in unchanged. It holds one source
 * with one subtitle and one tag. currentSeries 0 is kept on encode because its default is null.
 */
const val CELL = """{"chid":7,"backdrop_path":"b.jpg","extra":{"detail":"d","epg":"e"},"name":"News",
    "sources":[{"_id":1,"address":"http://tv.example/1.m3u8","short_title":"S01E02",
    "subtitles":[{"address":"http://tv.example/1.srt","name":"English"}],"isWatched":true}],
    "epg_id":9,"tags":[{"_id":2,"name":"HD"}],"isCollect":true,"createdAt":5,"playTimes":3,"currentSeries":0}"""

class JobsTest {
    @Test
    fun login() {
        // BaseResponseSerializer takes the serializer of the envelope's data, here a
        // LoginResponse.
        val response = roundTrip(BaseResponseSerializer(LoginResponseSerializer), """{"message":"ok","code":200,"data":{
            "service":{"auth_url_sdk":"a","blocks":[{"block":"live","id":1}],"epgs":"e","search_id":"s",
            "search_movies":"m","search_series":"ss","events":"ev","brands":"b","telephone":"t","token":"tok","upgrade":null},
            "user":{"id":1024,"name":"neko","status":1,"end_time":"2027-01-01"}}}""")
        assertEquals("neko", response.data.user.name)
        assertEquals(listOf(Block("live", 1)), response.data.service.blocks)
    }

    @Test
    fun homeScreen() {
        // restricted_access is true because false would be dropped on encode; isSelected is absent
        // and decodes to false.
        val row = roundTrip(HomeRowResponseSerializer, """{"id":3,"cells":[$CELL],"name":"Live","restricted_access":true}""")
        val cell = row.cells.single()
        assertEquals(Extra("d", "e"), cell.extra)
        assertEquals(listOf(Subtitles("http://tv.example/1.srt", "English")), cell.sources!!.single().subtitles)
        assertEquals(listOf(Tags(2, "HD")), cell.tags)
        assertEquals(3, cell.playTimes)
        roundTrip(HomeBannerDataSerializer, """{"data":[{"title":"T","image":"i.png","tag":1,"channel":7}]}""")
        roundTrip(HomeBrandResponseSerializer, """{"id":1,"name":"n","image":"i","image_logo":"l","href":"h"}""")
        // The same CELL inside a brand list must decode to a Cell equal to the one from the row.
        assertEquals(cell, roundTrip(HomeBrandDataSerializer, """{"list":[$CELL]}""").list.single())
    }

    @Test
    fun movieLists() {
        assertEquals(7, roundTrip(MovieListResponseSerializer, """{"list":[$CELL]}""").list.single().chid)
        // The same reply string fits both cached types. time is above Int.MAX_VALUE (2147483647),
        // so it needs the Long element.
        val reply = """{"data":{"message":"ok","code":0,"data":[$CELL]},"time":1700000000000}"""
        assertEquals(1700000000000, roundTrip(CachedMovieListResponseSerializer, reply).time)
        // data.data goes from the cached wrapper's BaseResponse to that envelope's list of cells.
        assertEquals(7, roundTrip(CachedRelevantDataResponseSerializer, reply).data.data.single().chid)
    }

    @Test
    fun updateCheck() {
        // All ten release fields differ from their defaults, so every one is written back and the
        // trees match.
        val update = roundTrip(UpdateResponseSerializer, """{"updateResponsePackage":"org.welbenix.tv",
            "sc":{"sysId":2,"xDomain":"x"},"description":"d","incompatibleVersion":10,"name":"1.2","code":12,"info":"i",
            "release":{"versionName":"1.2","versionCode":12,"changeLog":"c","targetSdkVersion":34,"minSdkVersion":21,
            "updateDate":"2026-12-01","channel":"main","url":"u","md5":"abc","size":1024}}""")
        assertEquals(Sc(2, "x"), update.sc)
        assertEquals(1024, update.release!!.size)
    }

    @Test
    fun epg() {
        val entry = roundTrip(EpgDataSerializer, """{"id":"e1","chid":7,"name":"News","start_time":"2026-12-16 20:30:00",
            "end_time":"2026-12-16 21:00:00","address":"a","isPlaying":true}""")
        assertEquals(true, entry.isPlaying)
    }

    @Test
    fun playerAndMenuModels() {
        // The source gives only _id and subtitles, Source's required pair under mask 0x9;
        // subtitles null survives the round trip because write$Self always encodes it.
        roundTrip(SeasonBeanSerializer, """{"name":"Season 1","isSelected":true,"sourceList":[{"_id":1,"subtitles":null}]}""")
        roundTrip(SpeedBeanSerializer, """{"name":"1.5x","speed":1.5,"isSelected":false}""")
        roundTrip(VodMenuSerializer, """{"name":"All","isSelected":true,"isEnable":false}""")
        roundTrip(SubTokenSerializer, """{"exp":1700000000,"jti":"abc"}""")
        val title = roundTrip(TitleResponseSerializer, """{"_id":1,"name":"Home","isSelected":true,"icon":3,
            "hasRightArrow":true,"content":"c","hasRightIcon":true}""")
        // The five fields are compared as one list so a single assertion shows them all.
        assertEquals(listOf(true, 3, true, "c", true), listOf(title.isSelected, title.icon, title.hasRightArrow, title.content, title.hasRightIcon))
    }

    @Test
    fun roomConverters() {
        // Only the converters are under test here, so the cell is decoded directly, not through
        // roundTrip.
        val cell = Json.decodeFromString(CellSerializer, CELL)
        val lists = ListConverter()
        val extras = ExtraConverter()
        // Each from/to pair must give back a value equal to the one it was given.
        assertEquals(cell.sources, lists.toSources(lists.fromSources(cell.sources)))
        assertEquals(cell.tags, lists.toTags(lists.fromTags(cell.tags)))
        assertEquals(cell.extra, extras.toExtra(extras.fromExtra(cell.extra)))
        // A null input skips let, so null comes back without any JSON call.
        assertNull(lists.fromSources(null))
        assertNull(lists.toTags(null))
        assertNull(extras.toExtra(null))
    }
}
