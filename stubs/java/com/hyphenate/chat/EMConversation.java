// Stand-in for a Hyphenate conversation (a chat service): the stand-in never holds any.
package com.hyphenate.chat;

public class EMConversation {
}
