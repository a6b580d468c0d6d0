package listener

import com.mc.fastkit.view.sheet.SheetState

/**
 * Told each change of the sheet's state.
 */
fun interface StateListener {
    fun onStateChanged(previousState: SheetState, newState: SheetState)
}
