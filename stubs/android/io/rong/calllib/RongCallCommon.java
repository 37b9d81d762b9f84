// Stand-in for RongCloud CallLib (io.rong.calllib): the enums the call listeners receive.
package io.rong.calllib;

public class RongCallCommon {

    public enum CallDisconnectedReason {
        HANGUP, REMOTE_HANGUP
    }

    public enum CallMediaType {
        AUDIO, VIDEO
    }

    public enum CallErrorCode {
        UNKNOWN
    }
}
