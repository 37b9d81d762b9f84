// Stand-in for RongCloud CallLib (io.rong.calllib): one call. The app only passes it along, so it
// holds nothing.
package io.rong.calllib;

public class RongCallSession {
}
