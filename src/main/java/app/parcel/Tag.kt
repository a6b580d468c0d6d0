package app.parcel

/**
 * Source-only marker for classes and properties; it may be applied more than once.
 */
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.CLASS)
@Repeatable
@Retention(AnnotationRetention.SOURCE)
annotation class Tag
