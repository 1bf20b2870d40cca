/*
 * Lists the card kinds: none, normal, and three IDcard variants.
 */
package unnamed;

public enum CardType {
    CardType_None,
    CardType_Normal,
    CardType_IDcard_Portrait,
    CardType_IDcard_National,
    CardType_IDcard_Mongo_Portrait,
}
