package com.zaltatro.common.useraccount.entity;

/** The VIP info request's answer: the {@link VipCheckResult} under the name that the request fills. */
public class VipInfo extends VipCheckResult {
}
