/*
 * Describes the onboarding guide pages. Each entry pairs an id, a title string, a description
 * image, a file path under guide/ and a start and end color, and the companion object builds the
 * fixed list and looks entries up by id.
 */
package com.solnevik.watcher.bean

import androidx.annotation.StringRes
import com.solnevik.watcher.R
import java.util.ArrayList

data class GuidePageData(
    val id: Int,
    @StringRes val titleRes: Int,
    val descImage: Int,
    val fileName: String,
    val animaBac: Int?,
    val startColor: Int,
    val endColor: Int,
) {
    companion object {
        /**
         * These ids match the literal ids passed to the constructors in getData(); for example,
         * LOCATION_PAGE_ID 4 is the first entry in the list.
         */
        const val TRACK_PAGE_ID = 1
        const val USAGE_PAGE_ID = 2
        const val REPORT_PAGE_ID = 3
        const val LOCATION_PAGE_ID = 4
        const val LOCK_PHONE_PAGE_ID = 5


        /**
         * Rebuilds the whole list on every call and returns the first entry whose id matches;
         * first() throws NoSuchElementException when nothing matches.
         */
        fun getData(id: Int) = getData().first { it.id == id }

        /**
         * Returns a new list on each call, in the order 4, 2, 3, 5, so a page's position in the
         * list differs from its id.
         */
        fun getData(): List<GuidePageData> = ArrayList<GuidePageData>().apply {
            add(
                GuidePageData(
                    4,
                    R.string.real_time_location,
                    R.drawable.ic_guide_desc_location,
                    "guide/guide_location.json",
                    null,
                    R.color.color_cdfabc,
                    R.color.white
                )
            )
            add(
                GuidePageData(
                    2,
                    R.string.usage_records,
                    R.drawable.ic_guide_desc_usage,
                    "guide/guide_usage.json",
                    null,
                    R.color.color_b2d6ff,
                    R.color.white
                )
            )
            add(
                GuidePageData(
                    3,
                    R.string.report_reminder,
                    R.drawable.ic_guide_desc_report,
                    "guide/guide_report.json",
                    null,
                    R.color.colorBrand,
                    R.color.white
                )
            )
            add(
                GuidePageData(
                    5,
                    R.string.guide_lock_phone_title,
                    R.drawable.ic_guide_desc_lock,
                    "guide/guide_lock.json",
                    null,
                    R.color.color_deccfb,
                    R.color.white
                )
            )
        }

    }


}
