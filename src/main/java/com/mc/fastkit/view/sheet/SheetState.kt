package com.mc.fastkit.view.sheet

/**
 * Where a [SheetLayout] is: resting in one of its positions, or moving between them.
 */
enum class SheetState {
    Expanded,
    HalfExpanded,
    Collapsed,
    Hidden,
    Dragging,
    Settling
}
