/* Stand-in for RongCloud io.rong.message.RichContentMessage: a titled text (link card) message body. */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class RichContentMessage extends MessageContent {
    private String content;

    /**
     * Always null: nothing in this stub sets content.
     */
    public String getContent() {
        return content;
    }
}
