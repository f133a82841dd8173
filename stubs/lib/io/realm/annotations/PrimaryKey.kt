// Stand-in for Realm's Android library (io.realm), whose native database core does not load on the JVM: marks the field rows are keyed by.
package io.realm.annotations

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKey
