// Stand-in for RongCloud CallLib (io.rong.calllib): the call client. No call service can be had,
// so a run drives the calls: simulateIncomingCall(session) rings, simulateConnected() connects the
// current call and simulateDisconnected(reason) ends it, each calling the registered listeners.
package io.rong.calllib;

public class RongCallClient {

    private static final RongCallClient sInstance = new RongCallClient();
    private static IRongReceivedCallListener receivedCallListener;
    private IRongCallListener voIPCallListener;
    private RongCallSession session;

    public static RongCallClient getInstance() {
        return sInstance;
    }

    public static void setReceivedCallListener(IRongReceivedCallListener listener) {
        receivedCallListener = listener;
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        voIPCallListener = listener;
    }

    /** A call comes in: it becomes the current call and the received-call listener hears of it. */
    public void simulateIncomingCall(RongCallSession callSession) {
        session = callSession;
        if (receivedCallListener != null) {
            receivedCallListener.onReceivedCall(callSession);
        }
    }

    /** The current call (a new one if none came in) connects. */
    public void simulateConnected() {
        if (session == null) {
            session = new RongCallSession();
        }
        if (voIPCallListener != null) {
            voIPCallListener.onCallConnected(session, null);
        }
    }

    /** The current call ends for the given reason. */
    public void simulateDisconnected(RongCallCommon.CallDisconnectedReason reason) {
        RongCallSession ended = session != null ? session : new RongCallSession();
        session = null;
        if (voIPCallListener != null) {
            voIPCallListener.onCallDisconnected(ended, reason);
        }
    }
}
