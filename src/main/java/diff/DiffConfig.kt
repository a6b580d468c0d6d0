package diff

import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Holds the executors and item callback for a diff. The main-thread executor may be null; the
 * background executor never is.
 */
class DiffConfig<T>(
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private val mainThreadExecutor: Executor?,
    private val backgroundThreadExecutor: Executor,
    private val diffCallback: DiffUtil.ItemCallback<T>
) {

    fun getBackgroundThreadExecutor(): Executor {
        return backgroundThreadExecutor
    }

    fun getDiffCallback(): DiffUtil.ItemCallback<T> {
        return diffCallback
    }

    fun getMainThreadExecutor(): Executor? {
        return mainThreadExecutor
    }

    // ------------------ Builder Class ------------------

    class Builder<T>(private val mDiffCallback: DiffUtil.ItemCallback<T>) {

        private var mainThreadExecutor: Executor? = null
        private var backgroundThreadExecutor: Executor? = null

        companion object {
            /**
             * Lock guarding the shared default executor for DiffUtil calculation.
             */
            private val executorLock = Any()

            private var defaultExecutor: Executor? = null
        }

        /**
         * Builds the config, falling back to a shared two-thread pool when no background executor was set.
         */
        fun build(): DiffConfig<T> {
            if (backgroundThreadExecutor == null) {
                // All builders share one default pool. The lock makes sure concurrent first builds
                // create it only once.
                synchronized(executorLock) {
                    if (defaultExecutor == null) {
                        // Two threads, shared by every config built without its own background
                        // executor; it is never shut down here.
                        defaultExecutor = Executors.newFixedThreadPool(2)
                    }
                }
                // defaultExecutor is non-null after the block above, so the !! in the constructor
                // call cannot fail.
                backgroundThreadExecutor = defaultExecutor
            }
            return DiffConfig(
                mainThreadExecutor,
                backgroundThreadExecutor!!,
                mDiffCallback
            )
        }


        /**
         * The executor defining where work is done on.
         */
        fun setBackgroundThreadExecutor(backgroundThreadExecutor: Executor?): Builder<T> {
            // Passing null makes build() fall back to the shared default pool.
            this.backgroundThreadExecutor = backgroundThreadExecutor
            return this
        }

        /**
         * The executor defining where the callback is executed on.
         */
        fun setMainThreadExecutor(mainThreadExecutor: Executor?): Builder<T> {
            this.mainThreadExecutor = mainThreadExecutor
            return this
        }
    }
}
