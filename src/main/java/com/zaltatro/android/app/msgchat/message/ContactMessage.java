package com.zaltatro.android.app.msgchat.message;

/** A contact card's body: the contact details, entries split by ";" ("QQ:123;微信:abc"). */
public class ContactMessage extends com.zaltatro.android.app.msgchat.content.ContactMessage {

    public ContactMessage(String json) {
        super(json);
    }

    public String getContactInfo() {
        return getText();
    }
}
