package com.solnevik.watcher.view.voice

/**
 * toString returns fixed uppercase labels; Recording2 prints as RECORDING, not its own name.
 */
sealed class VoiceState {

    data object Idle : VoiceState() {
        override fun toString(): String {
            return "IDLE"
        }
    }

    data object Recording2 : VoiceState() {
        override fun toString(): String {
            return "RECORDING"
        }
    }

    data object Playing : VoiceState() {
        override fun toString(): String {
            return "PLAYING"
        }
    }

    data object Stop : VoiceState() {
        override fun toString(): String {
            return "STOP"
        }
    }

}
