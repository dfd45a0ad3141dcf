package com.zaltatro.common.useraccount.entity;

import java.util.ArrayList;

/** The mobile check's answer: its status and error, whether the number is registered, and the accounts bound to it. */
public class MobileCheckResult {
    public int status;
    public int errorCode;
    public String data;
    public boolean registered;
    public ArrayList<MobileAccount> accounts;
}
