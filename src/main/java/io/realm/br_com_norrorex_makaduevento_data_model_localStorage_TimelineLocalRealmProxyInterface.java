/*
 * Declares the accessors Realm's proxy uses for a timeline record's event id.
 */
package io.realm;

import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal;

public interface br_com_norrorex_makaduevento_data_model_localStorage_TimelineLocalRealmProxyInterface {
    public String realmGet$eventId();
    public void realmSet$eventId(String value);
    /**
     * Posts are held as a RealmList of linked PostLocal objects.
     */
    public RealmList<PostLocal> realmGet$posts();
    public void realmSet$posts(RealmList<PostLocal> value);
}
