package app.entrypoint

/**
 * Marks the Application whose dependency graph [app.di.BaseApplication] builds.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class EntryPoint
