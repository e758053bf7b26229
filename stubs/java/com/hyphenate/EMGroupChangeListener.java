// Stand-in for the Easemob IM SDK (com.hyphenate) EMGroupChangeListener: told when the user leaves a group.
package com.hyphenate;

public interface EMGroupChangeListener {
    void onUserRemoved(String groupId, String groupName);

    void onGroupDestroyed(String groupId, String groupName);
}
