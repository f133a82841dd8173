// Stand-in for Realm's Android library (io.realm), whose native database core does not load on the JVM: marks a stored model class.
package io.realm.annotations

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class RealmClass
