/*
 * Parses a poll reply into message and command lists that start empty, so a reply without data
 * gives empty lists rather than null. Items that are not objects are skipped, and commands are
 * kept as text.
 */
package com.zaltatro.common.push.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What a poll of the push server gave: the messages waiting for this device, and the commands
 * the server sends it.
 */
public class PollResult {

    private List<PushMessage> messages = new ArrayList<>();
    private List<String> commands = new ArrayList<>();

    /** Reads "data": {"messages": [...], "commands": [...]} of the poll's reply. */
    public static PollResult fromJson(JSONObject json) {
        PollResult result = new PollResult();
        JSONObject data = json.optJSONObject("data");
        // A reply without a "data" object is not an error; it returns the empty result.
        if (data == null) {
            return result;
        }
        JSONArray messages = data.optJSONArray("messages");
        if (messages != null) {
            for (int i = 0; i < messages.length(); i++) {
                JSONObject item = messages.optJSONObject(i);
                // Skips entries that are not JSON objects, so one malformed item does not drop the
                // rest of the batch.
                if (item != null) {
                    result.messages.add(PushMessage.fromJson(item));
                }
            }
        }
        JSONArray commands = data.optJSONArray("commands");
        if (commands != null) {
            for (int i = 0; i < commands.length(); i++) {
                // optString turns a non-string item into its text, so the number 7 becomes "7",
                // and each index adds exactly one command.
                result.commands.add(commands.optString(i));
            }
        }
        return result;
    }

    public List<PushMessage> getMessages() {
        return messages;
    }

    /**
     * May be given null. PushController treats a null list the same as an empty one.
     */
    public void setMessages(List<PushMessage> messages) {
        this.messages = messages;
    }

    public List<String> getCommands() {
        return commands;
    }

    public void setCommands(List<String> commands) {
        this.commands = commands;
    }
}
