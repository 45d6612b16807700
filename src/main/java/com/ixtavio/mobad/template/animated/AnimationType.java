/*
 * The four animation styles an AnimatedTemplate stores, NONE among them.
 */
package com.ixtavio.mobad.template.animated;

public enum AnimationType {
    NONE,
    SPLASH,
    BREATH,
    SHAKE
}
