/*
 * Stand-in for AndroidAutoSize's me.jessyan.autosize.internal.CustomAdapt, which no registry the
 * build uses serves. Only the interface is needed: StarActivity and BaseAcitivity implement it.
 * Without the AutoSize library nothing reads these values, so the screens keep the system density.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /** true: adapt to the design width; false: to the design height. */
    boolean isBaseOnWidth();

    /** The design size in dp along the chosen side; 0 means the library's global default. */
    float getSizeInDp();
}
