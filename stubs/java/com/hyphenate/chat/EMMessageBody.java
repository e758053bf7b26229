// Stand-in for the Easemob IM SDK (com.hyphenate) EMMessageBody: what a message carries.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
