// Stand-in for AndroidAutoSize (me.jessyan.autosize): the interface by which a screen names the
// design size it was laid out for.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    /** true: getSizeInDp() is the design width; false: the design height. */
    boolean isBaseOnWidth();

    float getSizeInDp();
}
