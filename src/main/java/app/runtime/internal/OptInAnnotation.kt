package app.runtime.internal

/** Marks an API meant for inlining at its call sites only. */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
annotation class OptInAnnotation
