// Stand-in for Realm's Android library (io.realm), whose native database core does not load on the JVM: a query over the in-memory store.
package io.realm

/** Conditions on the fields of [E], read by reflection and compared with equals(); all must hold. */
class RealmQuery<E : RealmObject> internal constructor(internal val realm: Realm, private val clazz: Class<E>) {
    private val conditions = mutableListOf<(E) -> Boolean>()
    private var negateNext = false

    /**
     * A non-String field never matches here, where Realm rejects the type mismatch with an
     * exception.
     */
    fun equalTo(fieldName: String, value: String?): RealmQuery<E> = condition(fieldName) { it == value }

    fun `in`(fieldName: String, values: Array<String>): RealmQuery<E> = condition(fieldName) { it in values }

    fun and(): RealmQuery<E> = this

    /** Negates the next condition only. */
    fun not(): RealmQuery<E> = apply { negateNext = true }

    fun findFirst(): E? = findAll().firstOrNull()

    fun findAll(): RealmResults<E> =
        RealmResults(this, Realm.rows(clazz).filter { row -> conditions.all { it(row) } })

    private fun condition(fieldName: String, test: (Any?) -> Boolean): RealmQuery<E> {
        val field = Realm.fields(clazz).firstOrNull { it.name == fieldName }
            ?: throw IllegalArgumentException("No field '$fieldName' in ${clazz.name}")
        val negate = negateNext
        negateNext = false
        conditions.add { row -> test(field.get(row)) != negate }
        return this
    }
}
