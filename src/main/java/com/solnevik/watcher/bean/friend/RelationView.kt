package com.solnevik.watcher.bean.friend

import com.solnevik.watcher.R

/**
 * Holds the four view ids for one relation option in a layout.
 */
data class RelationView(
    val layoutId: Int,
    val iconId: Int,
    val textId: Int,
    val starId: Int
) {
    companion object {
        /**
         * Builds a new list on each call, ordered lover, good friend, relatives, other. Callers
         * that index into it rely on that order.
         */
        fun getRelationViews(): List<RelationView> = listOf(
            RelationView(
                R.id.label_lover, R.id.iv_lover,
                R.id.tv_lover, R.id.iv_lover_label
            ),
            RelationView(
                R.id.label_good_friend, R.id.iv_good_friend,
                R.id.tv_good_friend, R.id.iv_good_friend_label
            ),
            RelationView(
                R.id.label_relatives, R.id.iv_relatives,
                R.id.tv_relatives, R.id.iv_relatives_label
            ),
            RelationView(
                R.id.label_other, R.id.iv_other,
                R.id.tv_other, R.id.iv_other_label
            )
        )
    }
}
