/*
 * Names the key that a field goes by elsewhere, such as "package", which Kotlin cannot use as a
 * property name.
 */
package annotations

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class FieldAlias(val value: String)
