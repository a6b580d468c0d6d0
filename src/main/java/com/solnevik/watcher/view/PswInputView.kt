/*
 * Turns taps on an on-screen number pad into a PIN of at most four digits and shows its length as
 * a row of indicator children in pswHostLayout. Digit keys go through appendDigit and the delete
 * key trims the last digit. After either one, setPswHost marks the first N indicators selected and
 * the current PIN is pushed into inputState, which callers observe through inputFlow. showError
 * shakes the indicator row, and clearInput resets the PIN and the indicators.
 */
package com.solnevik.watcher.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.CycleInterpolator
import android.widget.FrameLayout
import androidx.core.view.children
import com.solnevik.watcher.databinding.ViewPswInputBinding
import com.solnevik.watcher.ext.debounceClick
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PswInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr, defStyleRes
) {

    private val binding: ViewPswInputBinding

    init {
        binding = ViewPswInputBinding.inflate(LayoutInflater.from(context), this, true)
        binding.run {
            // Every key handler is debounced at 100 ms, so a fast double tap adds the digit once.
            // Key tv11 supplies "0".
            tv1.debounceClick(100) {
                appendDigit("1")
            }
            tv2.debounceClick(100) {
                appendDigit("2")
            }
            tv3.debounceClick(100) {
                appendDigit("3")
            }
            tv4.debounceClick(100) {
                appendDigit("4")
            }
            tv5.debounceClick(100) {
                appendDigit("5")
            }
            tv6.debounceClick(100) {
                appendDigit("6")
            }
            tv7.debounceClick(100) {
                appendDigit("7")
            }
            tv8.debounceClick(100) {
                appendDigit("8")
            }
            tv9.debounceClick(100) {
                appendDigit("9")
            }
            tv11.debounceClick(100) {
                appendDigit("0")
            }
            tv12.debounceClick(100) {
                // dropLast on an empty string gives an empty string, so pressing delete with no
                // digits leaves pin as "" and clears every indicator.
                pin=pin.dropLast(1)
                setPswHost(pin.length)
                inputState.value = pin
            }
        }
    }

    /**
     * Each child at an index below count is selected. For example, count 2 over four indicators
     * selects the first two and deselects the other two.
     */
    private fun setPswHost(count: Int) {
        binding.pswHostLayout.children.forEachIndexed { index, view ->
            view.isSelected = index < count
        }
    }

    private var pin = ""

    fun clearInput() {
        pin = ""
        setPswHost(0)
    }

    private val inputState = MutableStateFlow("")
    val inputFlow: StateFlow<String> = inputState.asStateFlow()

    fun appendDigit(s: String) {
        if (pin.length > 4) {
            return
        }
        // At exactly four digits the tap is ignored but the value is assigned again. StateFlow
        // drops a value equal to its current one, so collectors are not notified twice.
        if (pin.length < 4) {
            pin+=s
            setPswHost(pin.length)
        }
        inputState.value = pin
    }

    fun showError() {
        // CycleInterpolator(3f) turns the 0 to 20 range into 20·sin(6π·t). Over 400 ms the row
        // swings between about -20 and 20 three times and ends back at 0.
        ObjectAnimator.ofFloat(binding.pswHostLayout, "translationX", 0f, 20f).apply {
            duration = 400
            interpolator = CycleInterpolator(3f)
            start()
        }
    }
}
