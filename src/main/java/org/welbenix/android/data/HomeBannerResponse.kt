/*
 * Serializable banner entry: title and image are required, and tag and channel default to zero.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class HomeBannerResponse(
    val title: String,
    val image: String,
    val tag: Int=0,
    val channel: Int = 0
)
