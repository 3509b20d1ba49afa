/* Stand-in for RongCloud IMLib io.rong.imlib.model.MessageContent: the base of every message body. */
package io.rong.imlib.model;

/**
 * No encode() here, unlike RongCloud's MessageContent.
 */
public abstract class MessageContent {
}
