// Stand-in for RongCloud CallLib (io.rong.calllib): told of incoming calls.
package io.rong.calllib;

public interface IRongReceivedCallListener {
    void onReceivedCall(RongCallSession callSession);

    void onCheckPermission(RongCallSession callSession);
}
