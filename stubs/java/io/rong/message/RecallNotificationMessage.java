/* Stand-in for RongCloud io.rong.message.RecallNotificationMessage: the notice left where a message was recalled. */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class RecallNotificationMessage extends MessageContent {
    private final String operatorId;

    private RecallNotificationMessage(String operatorId) {
        this.operatorId = operatorId;
    }

    public static RecallNotificationMessage obtain(String operatorId) {
        return new RecallNotificationMessage(operatorId);
    }

    public String getOperatorId() {
        return operatorId;
    }
}
