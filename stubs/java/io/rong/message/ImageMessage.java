/* Stand-in for RongCloud io.rong.message.ImageMessage: an image message body. */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
}
