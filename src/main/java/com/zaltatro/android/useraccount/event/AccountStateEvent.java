package com.zaltatro.android.useraccount.event;

/** Posted when the account's state (login, VIP, binding) has changed, so that pages showing it reload. */
public class AccountStateEvent {
}
