package anim

/**
 * What a dialog animator is asked to prepare: the enter or the exit stage of a dialog.
 */
sealed class AnimationEvent {
    sealed class Stage : AnimationEvent() {
        object Enter : Stage()
        object Exit : Stage()
    }
}
