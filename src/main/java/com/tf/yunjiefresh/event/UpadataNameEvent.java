/*
 * Event object carrying either a user name or a start and end time pair. Each constructor fills
 * one of these sets and leaves the other null, and userName can also be set afterwards.
 */
package com.tf.yunjiefresh.event;

public class UpadataNameEvent {

    private  String userName;
    public   String startTime;
    public   String endTime;

    public String getUserName() {
        return userName;
    }

    public UpadataNameEvent(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public UpadataNameEvent(String userName) {
        this.userName = userName;
    }
}
