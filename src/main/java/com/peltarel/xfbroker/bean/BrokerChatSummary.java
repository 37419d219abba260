/*
 * Plain holder for one chat-list entry: the other broker, the last message and an unread count,
 * set and read through unchecked accessors.
 */
package com.peltarel.xfbroker.bean;

import com.peltarel.api.bean.SyBrokerInfoVm;
import com.peltarel.api.bean.SyChatMessageVm;

public class BrokerChatSummary {
    private SyBrokerInfoVm chatBroker;
    private SyChatMessageVm lastChatMessage;
    /**
     * Starts at 0 and is stored as given, with no check against negative values.
     */
    private int unreadedCount;

    public SyBrokerInfoVm getChatBroker() {
        return chatBroker;
    }

    public void setChatBroker(SyBrokerInfoVm chatBroker) {
        this.chatBroker = chatBroker;
    }

    public SyChatMessageVm getLastChatMessage() {
        return lastChatMessage;
    }

    public void setLastChatMessage(SyChatMessageVm lastChatMessage) {
        this.lastChatMessage = lastChatMessage;
    }

    public int getUnreadedCount() {
        return unreadedCount;
    }

    public void setUnreadedCount(int unreadedCount) {
        this.unreadedCount = unreadedCount;
    }
}
