package com.tf.yunjiefresh.net;

/**
 * A failed request. The message is readable text shown to the user: the server's message for a
 * refused call, or a short description of a network or data failure.
 */
public class OkHttpException extends Exception {
    private final String emsg;

    public OkHttpException(String emsg) {
        super(emsg);
        this.emsg = emsg;
    }

    public String getEmsg() {
        return emsg;
    }
}
