/*
 * Declares a getter and setter pair for each of six stored fields, which Realm's generated proxy
 * implements to read and write managed objects.
 */
package io.realm;

public interface br_com_norrorex_makaduevento_data_model_localStorage_HamburguerLocalRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$eventId();
    public void realmSet$eventId(String value);
    public String realmGet$label();
    public void realmSet$label(String value);
    /**
     * order is the only primitive field, so it can never be null.
     */
    public int realmGet$order();
    public void realmSet$order(int value);
    public String realmGet$password();
    public void realmSet$password(String value);
    public String realmGet$typedPassword();
    public void realmSet$typedPassword(String value);
}
