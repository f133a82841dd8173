// Stand-in for Realm's Android library (io.realm), whose native database core does not load on the JVM: an in-memory store with the members this app calls.
package io.realm

import io.realm.annotations.PrimaryKey
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * A handle on the one process-wide in-memory store. Rows are the very objects inserted (no copies),
 * so objects found by queries are the stored ones and changes made to them stay.
 */
class Realm private constructor() {
    /** The block run by [executeTransaction]. */
    fun interface Transaction {
        fun execute(realm: Realm)
    }

    private var inTransaction = false
    private val listeners = mutableListOf<() -> Unit>()

    fun <E : RealmObject> where(clazz: Class<E>): RealmQuery<E> = RealmQuery(this, clazz)

    /** Runs [transaction] under the store lock, then calls the listeners of every open instance. */
    fun executeTransaction(transaction: Transaction) {
        synchronized(lock) {
            inTransaction = true
            // A throwing transaction keeps the rows it already wrote, while real Realm cancels the
            // transaction and rolls them back.
            try {
                transaction.execute(this)
            } finally {
                inTransaction = false
            }
        }
        val toCall = synchronized(lock) { openInstances.flatMap { it.listeners } }
        toCall.forEach { it() }
    }

    /** Stores [obj], replacing the row with the same primary key; RealmObjects it holds are stored too. */
    fun insertOrUpdate(obj: RealmObject) = write { store(obj) }

    fun insertOrUpdate(objects: Collection<RealmObject>) = write { objects.forEach { store(it) } }

    fun <E : RealmObject> copyToRealmOrUpdate(obj: E): E {
        insertOrUpdate(obj)
        // This gives back the argument itself, while real Realm returns a managed copy and leaves
        // the argument unmanaged.
        return obj
    }

    /** A detached copy of [obj], and of the RealmObjects it holds: changes to it reach the store only when it is inserted. */
    fun <E : RealmObject> copyFromRealm(obj: E): E = detach(obj)

    fun <E : RealmObject> copyFromRealm(objects: Iterable<E>): List<E> = objects.map { detach(it) }

    fun deleteAll() = write { tables.clear() }

    /** Closes this instance: its change listeners no longer fire. */
    fun close() {
        // The instance stays usable after close, while real Realm throws IllegalStateException on
        // later use.
        synchronized(lock) { openInstances.remove(this) }
    }

    fun removeAllChangeListeners() {
        synchronized(lock) { listeners.clear() }
    }

    internal fun addListener(listener: () -> Unit) {
        synchronized(lock) { listeners.add(listener) }
    }

    internal fun removeListener(listener: () -> Unit) {
        synchronized(lock) { listeners.remove(listener) }
    }

    /** Removes the stored rows that are these very objects; true if any was removed. */
    internal fun delete(objects: Collection<RealmObject>): Boolean = write {
        objects.count { obj -> tables[obj.javaClass]?.values?.removeIf { it === obj } == true } > 0
    }

    private fun <T> write(block: () -> T): T = synchronized(lock) {
        check(inTransaction) { "Cannot modify managed objects outside of a write transaction." }
        block()
    }

    companion object {
        private val lock = Any()
        /** Table per class: primary key value (or the object itself, without one) -> row. */
        private val tables = HashMap<Class<*>, LinkedHashMap<Any?, RealmObject>>()
        private val openInstances = mutableListOf<Realm>()

        @JvmStatic
        fun getDefaultInstance(): Realm = Realm().also { synchronized(lock) { openInstances.add(it) } }

        /** The rows of [clazz], in insertion order. */
        internal fun <E> rows(clazz: Class<E>): List<E> = synchronized(lock) {
            tables[clazz]?.values?.map { clazz.cast(it) } ?: emptyList()
        }

        /** Instance fields of [clazz] and its superclasses, made readable. */
        internal fun fields(clazz: Class<*>): List<Field> =
            generateSequence<Class<*>>(clazz) { it.superclass }
                .flatMap { it.declaredFields.asSequence() }
                .filter { !Modifier.isStatic(it.modifiers) }
                .onEach { it.isAccessible = true }
                .toList()

        private fun <E : Any> detach(obj: E): E {
            val copy = obj.javaClass.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            for (field in fields(obj.javaClass)) {
                field.set(copy, when (val value = field.get(obj)) {
                    is RealmObject -> detach(value)
                    is RealmList<*> -> RealmList<Any?>().apply { value.forEach { add(if (it is RealmObject) detach(it) else it) } }
                    else -> value
                })
            }
            return copy
        }

        private fun store(obj: RealmObject) {
            val fields = fields(obj.javaClass)
            val key = fields.firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }?.get(obj) ?: obj
            tables.getOrPut(obj.javaClass) { LinkedHashMap() }[key] = obj
            for (field in fields) {
                when (val value = field.get(obj)) {
                    is RealmObject -> store(value)
                    is Collection<*> -> value.filterIsInstance<RealmObject>().forEach { store(it) }
                }
            }
        }
    }
}
