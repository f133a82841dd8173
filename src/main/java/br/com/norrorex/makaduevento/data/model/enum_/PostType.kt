/*
 * Maps numeric post type codes to enum constants; fromInt returns null for any unknown code.
 */
package br.com.norrorex.makaduevento.data.model.enum_

public enum class PostType(
        public var id: Int
) {
    BASIC(1),
    PINNED(3),
    CAROUSEL(98),
    RATE_EVENT(99);

    companion object {
        private val map = values().associateBy(PostType::id)
        fun fromInt(type: Int) = map[type]
    }

}
