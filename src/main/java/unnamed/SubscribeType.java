/*
 * Two subscription kinds, SUBSCRIBES_TYPE_AUTH and SUBSCRIBES_TYPE_OPEN_MINI, with no extra state.
 */
package unnamed;

public enum SubscribeType
{
   SUBSCRIBES_TYPE_AUTH,
   SUBSCRIBES_TYPE_OPEN_MINI;

   private SubscribeType()
   {
   }
}
