package com.zaltatro.android.useraccount.event;

/** Posted when a business (partner) account's authorisation has finished and the web page should reload. */
public class BusinessAuthEvent {
}
