package com.zaltatro.android.app.process;

import com.zaltatro.common.environment.EnvironmentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's running state that pages and services of this process share: which page is in
 * front, the items chosen in an edit list, the alarm (sleep timer) picks, the player and sound
 * switches, and the day-use report's state.
 */
public class EnvManager {

    private static int currentActivityIndex;
    private static boolean exit;
    private static boolean playerActive;
    private static boolean backgroundProcess;
    private static boolean testEnv;
    private static boolean simpleMode;

    // Items chosen in an edit list: a row is told apart by its position, or by its id once setSeleteIsUseID(true).
    private static boolean selectUseId;
    // The chosen rows' ids (as their list gives them): the edit bar's actions read them.
    private static final List<Long> selectedList = new ArrayList<>();
    // The chosen rows' positions, kept beside selectedList: the rows' boxes and the choice's trace read them.
    private static final List<Integer> selectedPositions = new ArrayList<>();

    private static int musicAlarmSelectedPosition = -1;
    private static int mvAlarmSelectedPosition = -1;
    private static long musicAlarmDuration;

    private static boolean safeMediaVolumeEnabled;
    private static boolean viperEchoOn;
    private static int lyricType;

    private static long newDauDate;
    private static boolean hasAppStartSent;
    private static boolean dayUseFailResend;
    private static int behaviorAddToFavCount;

    /** Whether the app may use the network: the environment's online mode, which offline mode ends. */
    public static boolean isOnline() {
        return EnvironmentHelper.isOnline();
    }

    public static void setActivityIndex(int index) {
        currentActivityIndex = index;
    }

    public static int getCurrentActivityIndex() {
        return currentActivityIndex;
    }

    public static boolean isExit() {
        return exit;
    }

    public static boolean isPlayerActive() {
        return playerActive;
    }

    public static boolean isBackgroundProcess() {
        return backgroundProcess;
    }

    /** Set as the process starts: any process but the UI one is a background process. */
    public static void setBackgroundProcess(boolean background) {
        backgroundProcess = background;
    }

    public static boolean isTestEnv() {
        return testEnv;
    }

    public static boolean isSimpleMode() {
        return simpleMode;
    }

    /** Whether the edit list's choices are held by id (true) or by position (false); a switch clears them. */
    public static void setSeleteIsUseID(boolean useId) {
        selectUseId = useId;
        clearSelectedList();
    }

    /** A row tapped in edit mode: chosen (its id and position kept), or let go when it was chosen. */
    public static void toggleSelected(int position, long id) {
        int at = selectUseId ? selectedList.indexOf(id) : selectedPositions.indexOf(position);
        if (at >= 0) {
            selectedList.remove(at);
            selectedPositions.remove(at);
        } else {
            selectedList.add(id);
            selectedPositions.add(position);
        }
    }

    public static boolean isEditItemSelected(int position) {
        return selectedPositions.contains(position);
    }

    public static boolean isSelectedListContain(long id) {
        return selectedList.contains(Long.valueOf(id));
    }

    public static int getSelectedSize() {
        return selectedList.size();
    }

    public static boolean isSelectedEmpty() {
        return selectedList.isEmpty();
    }

    public static long[] getSelectedIds() {
        long[] ids = new long[selectedList.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = selectedList.get(i);
        }
        return ids;
    }

    public static int[] getSelectedPositions() {
        int[] positions = new int[selectedPositions.size()];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = selectedPositions.get(i);
        }
        return positions;
    }

    public static void clearSelectedList() {
        selectedList.clear();
        selectedPositions.clear();
    }

    public static int getMusicAlarmSelectedPosition() {
        return musicAlarmSelectedPosition;
    }

    public static void setMusicAlarmSelectedPosition(int position) {
        musicAlarmSelectedPosition = position;
    }

    public static int getMvAlarmSelectedPosition() {
        return mvAlarmSelectedPosition;
    }

    public static void setMvAlarmSelectedPosition(int position) {
        mvAlarmSelectedPosition = position;
    }

    public static void setMusicAlarmDuration(long durationMillis) {
        musicAlarmDuration = durationMillis;
    }

    /** The sleep timer's length in milliseconds. */
    public static long getTimerDurationMs() {
        return musicAlarmDuration;
    }

    public static boolean isSafeMediaVolumeEnabled() {
        return safeMediaVolumeEnabled;
    }

    public static void setisSafeMediaVolumeEnabled(boolean enabled) {
        safeMediaVolumeEnabled = enabled;
    }

    public static boolean isViperEchoOn() {
        return viperEchoOn;
    }

    public static void setViperEchoOn(boolean on) {
        viperEchoOn = on;
    }

    public static void setLyricType(int type) {
        lyricType = type;
    }

    public static void setNewDauDate(long date) {
        newDauDate = date;
    }

    public static boolean getHasAppStartSent() {
        return hasAppStartSent;
    }

    public static boolean isDayUseFailResend() {
        return dayUseFailResend;
    }

    public static void addBehaviorAddToFavCount() {
        behaviorAddToFavCount++;
    }

}
