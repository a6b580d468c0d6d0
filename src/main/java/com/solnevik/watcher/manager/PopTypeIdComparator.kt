/*
 * Orders Pop items by ascending typeId.
 */
package com.solnevik.watcher.manager

import com.solnevik.common.bean.Pop

class PopTypeIdComparator : Comparator<Pop> {
    override fun compare(o1: Pop, o2: Pop): Int {
        return compareValues(o1.typeId, o2.typeId)
    }
}
