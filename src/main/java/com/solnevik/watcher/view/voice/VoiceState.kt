/*
 * The four states of VoiceButton's cycle; because the class is sealed, a when over it needs no
 * else branch.
 */
package com.solnevik.watcher.view.voice

/**
 * toString returns fixed uppercase labels, e.g. RECORDING for Recording.
 */
sealed class VoiceState {

    /**
     * Single instances, so states compare by identity and can be matched directly in when.
     */
    data object Idle : VoiceState() {
        override fun toString(): String {
            return "IDLE"
        }
    }

    data object Recording : VoiceState() {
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
