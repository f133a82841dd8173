// Stand-in for Realm's Android library (io.realm), whose native database core does not load on the JVM: the base class of stored models.
package io.realm

abstract class RealmObject
