/*
 * Social networks with numeric ids; FACEBOOK, with id 1, is the only one.
 */
package br.com.norrorex.makaduevento.data.model.enum_

public enum class SocialNetworkType(
        public var id: Int
) {
    FACEBOOK(1)
}
