/* Stand-in for RongCloud io.rong.message.VoiceMessage: a voice clip message body. */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {
}
