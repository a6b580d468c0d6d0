package app.runtime

/** The version an API first appeared in. */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
annotation class SinceVersionAnnotation(val version: String)
