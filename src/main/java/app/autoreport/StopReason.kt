package app.autoreport

/**
 * Whether a friend's phone can be locked now: ready ([Fetching]: its status is shown), already
 * locked (and how), or why not.
 */
sealed class StopReason {
    object Fetching : StopReason()
    object LowVersion : StopReason()
    object NoLockSens : StopReason()

    sealed class Android : StopReason() {
        object Usage : Android()
        object Overlay : Android()
        object Notify : Android()
    }

    sealed class Ios : StopReason() {
        object Unsupported : Ios()
        object Usage : Ios()
        object Unbind : Ios()
    }

    sealed class Locked : StopReason() {
        object Ios : Locked()
        object App : Locked()
        object Phone : Locked()
    }
}
