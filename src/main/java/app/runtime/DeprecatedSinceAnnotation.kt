package app.runtime

/** Marks an API on its way out. */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
annotation class DeprecatedSinceAnnotation
