package com.garsavik.aic.uiver.c;

public class StateChecker {

    /**
     * Returns true when either state value is 1.
     */
    public static boolean isActiveState(int currentState, int currentSubState, long extra, long Duration) {
        // The extra and Duration arguments never affect the result.
        if (currentState == 1 ||
                currentSubState == 1) {
            return true;
        }
        return false;
    }
}
