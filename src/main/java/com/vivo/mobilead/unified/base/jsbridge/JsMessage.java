/*
 * Parses one message sent by the page into an event name, a data object, a label and a callback
 * id; bridge handlers read the data and address replies to the callback id.
 */
package com.vivo.mobilead.unified.base.jsbridge;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

public class JsMessage {
   private String eventName;
   private JSONObject data;
   private String label;
   private String callbackId;

   /**
    * Each field is read from its own key of the incoming JSON through JsonParserUtil.
    */
   public JsMessage(JSONObject json) {
      this.eventName = JsonParserUtil.getString(StringDecryptorKt.decode(new byte[]{}, 131), json);
      this.data = JsonParserUtil.getObject(StringDecryptorKt.decode(new byte[]{}, 58), json);
      this.label = JsonParserUtil.getString(StringDecryptorKt.decode(new byte[]{}, 243), json);
      this.callbackId = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 195), json);
   }

   public String getCallbackId() {
      return this.callbackId;
   }

   public JSONObject getData() {
      return this.data;
   }

   /**
    * Joins all four fields into one readable string, with a quote closing the event name, callback
    * id and label.
    */
   @Override
   public String toString() {
      return XorDecoder.decode(new byte[]{}, 221) + this.eventName + "\'" + StringDecryptorKt.decode(new byte[]{}, 140) + this.data + StringDecryptorKt.decode(new byte[]{}, 45) + this.callbackId + "\'" + StringDecryptorKt.decode(new byte[]{}, 64) + this.label + "\'}";
   }
}
