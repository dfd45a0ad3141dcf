package com.zaltatro.android.app.miniapp.message;

/** A message of the mini-app runtime to its pages (posted on the event bus by its messenger). */
public class BaseMessage {
}
