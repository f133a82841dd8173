// Stand-in for Realm's Android library (io.realm), whose native database core does not load on the JVM: a to-many field is a plain list.
package io.realm

/** A plain mutable list (Gson fills it through the no-argument constructor). */
open class RealmList<E> : ArrayList<E>()
