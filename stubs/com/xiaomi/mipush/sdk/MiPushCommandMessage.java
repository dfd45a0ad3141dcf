/* Stand-in for the result of a Xiaomi push command such as "register" (see PushMessageReceiver). */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a command result's name, arguments, result code and reason, all set at construction;
 * toString prints all four.
 */
public class MiPushCommandMessage implements Serializable {

    private final String command;
    private final List<String> commandArguments;
    private final long resultCode;
    private final String reason;

    public MiPushCommandMessage(String command, List<String> commandArguments, long resultCode, String reason) {
        this.command = command;
        this.commandArguments = commandArguments;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + command + ", arguments=" + commandArguments
                + ", resultCode=" + resultCode + ", reason=" + reason + "}";
    }
}
