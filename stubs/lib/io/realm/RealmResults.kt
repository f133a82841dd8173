// Stand-in for Realm's Android library (io.realm), whose native database core does not load on the JVM: query results from the in-memory store.
package io.realm

/** A read-only snapshot of the rows a query matched, in insertion order. */
class RealmResults<E : RealmObject> internal constructor(
    private val query: RealmQuery<E>,
    private val rows: List<E>
) : AbstractList<E>() {
    /**
     * The size is fixed when the query runs, unlike Realm's live results.
     */
    override val size: Int get() = rows.size

    override fun get(index: Int): E = rows[index]

    /** Deletes these rows from the store (inside a transaction); true if any was deleted. */
    fun deleteAllFromRealm(): Boolean = query.realm.delete(rows)

    private val listeners = mutableListOf<() -> Unit>()

    /** After each committed transaction, [listener] gets a fresh run of this query, until its Realm is closed. */
    fun addChangeListener(listener: RealmChangeListener<RealmResults<E>>) {
        val call = { listener.onChange(query.findAll()) }
        listeners.add(call)
        query.realm.addListener(call)
    }

    fun removeAllChangeListeners() {
        listeners.forEach { query.realm.removeListener(it) }
        listeners.clear()
    }
}

fun interface RealmChangeListener<T> {
    fun onChange(t: T)
}
