/*
 * Holds one bank SMS record as strings copied from a JSON object. Each field is set only when its
 * key is present, so a missing key leaves that field null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class BankSmsMessage {

    public String bankAlias;
    public String cardTail;
    public String cardName;
    public String amount;
    public String timeStamp;
    public String partnerId;

    /**
     * A null object leaves every field null. If getString throws JSONException, the constructor
     * passes it on and no message object is returned.
     */
    public BankSmsMessage(JSONObject object) throws JSONException {
        if (object != null) {

            if (object.has("channel_id")) {
                object.getString("channel_id");
            }
            if (object.has("bank_alias")) {
                bankAlias = object.getString("bank_alias");
            }

            if (object.has("card_tail")) {
                cardTail = object.getString("card_tail");
            }

            if (object.has("card_name")) {
                cardName = object.getString("card_name");
            }
            if (object.has("amount")) {
                amount = object.getString("amount");
            }
            if (object.has("time_stamp")) {
                timeStamp = object.getString("time_stamp");
            }

            if (object.has("partner_id")) {
                partnerId = object.getString("partner_id");
            }

        }
    }
}
