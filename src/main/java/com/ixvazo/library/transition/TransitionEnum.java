/*
 * Six transition kinds: four edge directions, plus scale and fade.
 */
package com.ixvazo.library.transition;

public enum TransitionEnum {
    LEFT, RIGHT, TOP, BOTTOM, SCALE, FADE
}
