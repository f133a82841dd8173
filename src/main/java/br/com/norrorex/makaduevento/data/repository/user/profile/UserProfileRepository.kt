/*
 * Profile access for the logged user: reading the stored user by token and sending profile
 * updates.
 */
package br.com.norrorex.makaduevento.data.repository.user.profile

import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.data.model.backendDTO.request.UpdateUserDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.repository.user.profile.remote.UserProfileNetwork
import br.com.norrorex.makaduevento.services.providers.getUserToken
import br.com.norrorex.makaduevento.utils.getUser

/**
 * getUser passes the token to the imported top-level getUser; because that call has an argument,
 * it does not resolve to this member.
 */
class UserProfileRepository(val viewGroup: ViewGroup, val context: Context) {

    /**
     * The logged user as stored, or null.
     */
    fun getUser(): UserLocal? = getUser(getUserToken(context))

    /**
     * Each update makes a new UserProfileNetwork from this repository's viewGroup and context.
     */
    fun updateUser(updateUserDTO: UpdateUserDTO) {
        UserProfileNetwork(viewGroup, context).updateUser(updateUserDTO)
    }
}
