/*
 * Serializable service record of strings plus a Block list; every field is required because none
 * has a default.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import com.nmmedit.protect.NativeUtil
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Service(
    val auth_url_sdk: String,
    val blocks: List<Block>,
    val epgs: String,
    val search_id: String,
    val search_movies: String,
    val search_series: String,
    val events: String,
    val brands: String,
    val telephone: String,
    val token: String,
    val upgrade: String?,
) {
    companion object{
        init {
            NativeUtil.classes3Init0(714)
        }
    }
}
