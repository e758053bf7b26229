// Stand-in for the Easemob IM SDK (com.hyphenate) EMAMessage: the native message handle. The app only creates one
// and never uses it; nothing native exists here, so it holds nothing.
package com.hyphenate.chat.adapter.message;

public class EMAMessage {
}
