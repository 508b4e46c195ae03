/*
 * Serializable wrapper whose data field carries the list of banner entries.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class HomeBannerData(
    val data: List<HomeBannerResponse>
)
