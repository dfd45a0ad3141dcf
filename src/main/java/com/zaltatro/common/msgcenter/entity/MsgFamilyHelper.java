/*
 * Reads fields from a MsgEntity to classify and interpret family messages. isFamilyMsg checks the
 * tag and msgtype, and the other methods parse the message JSON, returning null or -1 instead of
 * throwing when fields are missing or malformed.
 */
package com.zaltatro.common.msgcenter.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * com.zaltatro.common.msgcenter.entity
 *
 * @className: MsgFamilyHelper
 * @packageName: com.zaltatro.common.msgcenter.entity
 */
public class MsgFamilyHelper {

	public static boolean isFamilyMsg(MsgEntity msgEntity) {
		return msgEntity != null && "kugou_family".equals(msgEntity.tag) && msgEntity.msgtype == 3002;
	}

	public static Jump parseJump(MsgEntity msgEntity) {
		try {
			// The jump object is decoded from its JSON text with Gson. Any exception, such as a
			// null entity or bad JSON, is swallowed and yields null.
			if (!TextUtils.isEmpty(msgEntity.message)) {
				JSONObject j = new JSONObject(msgEntity.message);
				if (j.has("jump")) {
					JSONObject jumpObject = j.optJSONObject("jump");
					if (jumpObject != null) {
						Gson gson = new Gson();
						return gson.fromJson(jumpObject.toString(), Jump.class);
					}
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	public static Jump getJump(MsgEntity msgEntity) {
		return parseJump(msgEntity);
	}

	/** The jump's mode, or -1 when the message has no jump. */
	public static int getJumpMode(MsgEntity msgEntity) {
		Jump jump = parseJump(msgEntity);
		return jump != null ? jump.mode : -1;
	}

	public static int getFamilyCode(MsgEntity msgEntity) {

		if ("kugou_family".equals(msgEntity.tag)) {
			try {
				// A missing extras object leaves json null, and the resulting exception is caught
				// and turned into -1. A code absent from extras also yields -1.
				JSONObject json = new JSONObject(msgEntity.message).optJSONObject("extras");
				return json.optInt("code", -1);
			} catch (Exception e) {
				return -1;
			}
		}
		return -1;
	}
}
