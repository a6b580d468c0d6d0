// Stand-in for the Skeleton library (com.ethanhua:skeleton, not served): a loading placeholder screen.
package com.ethanhua.skeleton

interface SkeletonScreen {
    fun show()
    fun hide()
}
