/*
 * Stand-in for the speech-evaluation SDK (com.xs.SingEngine and its types), which no registry
 * serves; its cloud engine can't be had here. The engine takes its settings, but an evaluation
 * ends at once with an error result; playback of a recording uses the platform player.
 */
package com.constraint;

public enum OffLineSourceEnum {
    SOURCE_EN, SOURCE_CH
}
