/*
 * Sponsor row stored by Realm, keyed by id and tagged with its event;
 * SponsorRepositoryNetwork.loadSponsors writes these rows and then hands on the same objects.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class SponsorDTOLocal(
    @PrimaryKey
    var id: String = "",
    var eventId: String = "",
    var name: String = "",
    var sponsorLevel: String = "",
    var presentation: String = "",
    var bannerDetailPictureUrl: String = "",
    var facebookLink: String = "",
    var googlePlusLink: String = "",
    var instagramLink: String = "",
    var twitterLink: String = "",
    var linkedinLink: String = "",
    var genericLink: String = ""
) : RealmObject()
