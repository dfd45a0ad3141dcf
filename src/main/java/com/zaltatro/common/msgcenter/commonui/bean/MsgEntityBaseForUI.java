package com.zaltatro.common.msgcenter.commonui.bean;

import com.zaltatro.common.msgcenter.entity.MsgEntity;

/**
 * A message as a chat or message list shows it: the stored message, which each kind of item extends with
 * the fields it reads from the message's JSON body.
 */
public class MsgEntityBaseForUI extends MsgEntity {
}
