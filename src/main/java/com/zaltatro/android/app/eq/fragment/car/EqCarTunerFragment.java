/*
 * Shows a car sound tuner screen. It loads a preset from the file path given in the fragment
 * arguments, shows its EQ bands and effect levels on sliders, and sends every user change straight
 * to the playback service. On the back key it writes any changed sections to a file and then
 * finishes. onCreate must run before onCreateView, because the view reads currentPreset.
 * onCreateView assigns the section fields (eqBands, bassSettings and the rest), which the click,
 * slider, save and logging methods then share. One button restores the values stored at
 * recFilePath and the other clears everything to base values; a resetting flag records a restore
 * so saving can pick a different target file.
 */
package com.zaltatro.android.app.eq.fragment.car;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.zaltatro.android.app.eq.entity.EqPreset;
import com.zaltatro.android.app.eq.entity.ViperCarEntity;
import com.zaltatro.android.app.eq.fragment.EQSettingFragment;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.R;
import com.zaltatro.common.base.page.PageInfo;
import com.zaltatro.common.datacollect.ClickCollector;
import com.zaltatro.common.settings.CommonSettings;
import com.zaltatro.common.utils.FileUtil;
import com.zaltatro.common.utils.LogUtil;
import com.zaltatro.common.widget.KGSeekBar;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.TraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EffectTraceTask;

import java.io.File;

/**
 * Acts as the click listener for the two buttons and as the change listener for all seventeen
 * sliders, and tells them apart by view id.
 */
@PageInfo(id = 528178838)
public class EqCarTunerFragment extends DelegateFragment implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Nine EQ sliders. eqBandN drives bands[N-1], and eqBand2SeekBar also drives bands[0], so band
     * 0 has no slider of its own.
     */
    private SeekBar eqBand2SeekBar;

    private SeekBar eqBand3SeekBar;

    private SeekBar eqBand4SeekBar;

    private SeekBar eqBand5SeekBar;

    private SeekBar eqBand6SeekBar;

    private SeekBar eqBand7SeekBar;

    private SeekBar eqBand8SeekBar;

    private SeekBar eqBand9SeekBar;

    private SeekBar eqBand10SeekBar;

    /**
     * Effect sliders. Each stores progress plus a base for its field: speaker 50, widening and
     * image 100, output 96, and 0 for the others. Progress 0 therefore always maps to those base
     * values.
     */
    private KGSeekBar bassSpeakerSeekBar;

    private KGSeekBar wideningSeekBar;

    private KGSeekBar vheLevelSeekBar;

    private KGSeekBar claritySeekBar;

    private KGSeekBar bassSeekBar;

    private KGSeekBar imageSeekBar;

    private KGSeekBar reverbWetSeekBar;

    private KGSeekBar outputSeekBar;

    /**
     * Set true by the fk3 restore button and set false by the fk4 clear button or by any user
     * slider move. saveAndExit reads it to choose the target file and to skip the trace event.
     */
    private boolean resetting;

    /**
     * Preset loaded from usingFilePath. saveAndExit copies the differing sections into it before
     * writing it out.
     */
    private EqPreset currentPreset;

    /**
     * Preset from recFilePath, loaded on the first restore click and reused on later clicks so the
     * file is read only once. It stays null when usingFilePath equals recFilePath, because
     * currentPreset serves as the source then.
     */
    private EqPreset pendingPreset;

    /**
     * Section values that the sliders edit. They are first taken from currentPreset in
     * onCreateView and may be replaced by sections of the recFilePath preset when the restore
     * button is pressed.
     */
    private EqPreset.EqBandGains eqBands;

    private EqPreset.BassSettings bassSettings;

    private EqPreset.WideningSettings wideningSettings;

    private EqPreset.VheSettings vheSettings;

    private EqPreset.ReverbSettings reverbSettings;

    private EqPreset.ClaritySettings claritySettings;

    private EqPreset.OutputSettings outputSettings;

    /**
     * Used only as the first string of the save trace event.
     */
    private String presetName;

    /**
     * File being edited. If it starts with ViperCarEntity.Paths.PREFIX, saving writes to
     * customFilePath instead of this path.
     */
    private String usingFilePath;

    /**
     * Source for the restore button. After a restore, saving writes here and records this path in
     * the settings.
     */
    private String recFilePath;

    /**
     * Target file used when usingFilePath carries the prefix.
     */
    private String customFilePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle is required here. usingFilePath is later dereferenced with
        // startsWith and equals, so it must be present.
        usingFilePath = getArguments().getString("using_filepath");
        currentPreset = new EqPreset();
        // Loaded before any view exists, because onCreateView reads every section from this
        // preset.
        currentPreset.load(usingFilePath);
        recFilePath = getArguments().getString("rec_filepath");
        customFilePath = getArguments().getString("custom_filepath");
        presetName = getArguments().getString("name");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The delegates are enabled and initialised first, so the title calls below have a title
        // delegate to act on.
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setMenuButtonVisible(false);
        getTitleDelegate().setSearchButtonVisible(false);
        getTitleDelegate().setTitleColor(getContext().getResources().getColor(R.color.kg_eq_title));
        getTitleDelegate().setBackgroundResource(com.zaltatro.android.child.R.drawable.mm);
        // Fixed title text; the menu and search buttons above are hidden for this page.
        getTitleDelegate().setTitle((CharSequence) "音效设置");
    }

    /**
     * Runs on the back key. It compares each edited section with currentPreset, copies in only the
     * sections that differ, and writes the file only if at least one section differed; finish()
     * runs either way. For example, moving only the VHE slider copies vheSettings and saves, while
     * leaving the screen untouched just finishes.
     */
    private void saveAndExit() {
        boolean changed = false;
        if (!eqBands.equals(currentPreset.getEqBands())) {
            currentPreset.setEqBands(eqBands.enabled, eqBands.bands);
            changed = true;
        }
        if (!bassSettings.equals(currentPreset.getBassSettings())) {
            currentPreset.setBassSettings(bassSettings.enabled, bassSettings.mode, bassSettings.speaker, bassSettings.bass);
            changed = true;
        }
        if (!wideningSettings.equals(currentPreset.getWideningSettings())) {
            currentPreset.setWideningSettings(wideningSettings.enabled, wideningSettings.widening, wideningSettings.image);
            changed = true;
        }
        if (!vheSettings.equals(currentPreset.getVheSettings())) {
            currentPreset.setVheSettings(vheSettings.enabled, vheSettings.level);
            changed = true;
        }
        if (!reverbSettings.equals(currentPreset.getReverbSettings())) {
            currentPreset.setReverbSettings(reverbSettings.enabled, reverbSettings.roomSize, reverbSettings.width, reverbSettings.damping, reverbSettings.wet, reverbSettings.dry);
            changed = true;
        }
        if (!claritySettings.equals(currentPreset.getClaritySettings())) {
            currentPreset.setClaritySettings(claritySettings.enabled, claritySettings.mode, claritySettings.clarity);
            changed = true;
        }
        if (!outputSettings.equals(currentPreset.getOutputSettings())) {
            currentPreset.setOutputSettings(outputSettings.level);
            changed = true;
        }
        if (changed) {
            String path;
            // Files with the prefix are not written back. Changes go to customFilePath, which is
            // stored as the car effect file in the settings, and its parent directories are
            // created so save can write there.
            if (usingFilePath.startsWith(ViperCarEntity.Paths.PREFIX)) {
                path = customFilePath;
                CommonSettings.getInstance().setCarEffectFilePath(path);
                new File(path).getParentFile().mkdirs();
            } else {
                path = usingFilePath;
                // After a restore, the edited file is deleted and the preset is written to
                // recFilePath, which becomes the stored car effect path. Without the restore, the
                // edit overwrites usingFilePath in place.
                if (resetting) {
                    FileUtil.deleteFile(new File(path));
                    path = recFilePath;
                    CommonSettings.getInstance().setCarEffectFilePath(path);
                }
            }
            // A trace is sent only for edits made with the sliders or the clear button, not for
            // changes that came from the restore button.
            if (!resetting) {
                EffectTraceTask eventTask = new EffectTraceTask(getContext(), TraceEvents.CAR_EFFECT_SAVE);
                eventTask.setSvar1(presetName);
                // eqValuesText and traceEffectValues read the live section fields, which match
                // what is about to be saved.
                eventTask.setSvar2(eqValuesText());
                eventTask.setEffectValues(traceEffectValues());
                BackgroundServiceUtil.trace(eventTask);
            }
            // currentPreset now holds the merged sections and is written to whichever path was
            // chosen above.
            currentPreset.save(path);
            LogUtil.d("EqCarTunerFragment", "save after quit filepath=" + path);
        }
        finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and wires the restore (fk3) and clear (fk4) buttons to onClick.
        View tunerView = inflater.inflate(com.zaltatro.android.child.R.layout.og, container, false);
        tunerView.findViewById(com.zaltatro.android.child.R.id.fk3).setOnClickListener(this);
        tunerView.findViewById(com.zaltatro.android.child.R.id.fk4).setOnClickListener(this);
        // The ids map to bands as follows: a7c through a7j drive bands 1 to 8 and a7b drives band
        // 9. applyEqBand uses the same mapping.
        eqBand2SeekBar = tunerView.findViewById(com.zaltatro.android.child.R.id.a7c);
        eqBand3SeekBar = tunerView.findViewById(com.zaltatro.android.child.R.id.a7d);
        eqBand4SeekBar = tunerView.findViewById(com.zaltatro.android.child.R.id.a7e);
        eqBand5SeekBar = tunerView.findViewById(com.zaltatro.android.child.R.id.a7f);
        eqBand6SeekBar = tunerView.findViewById(com.zaltatro.android.child.R.id.a7g);
        eqBand7SeekBar = tunerView.findViewById(com.zaltatro.android.child.R.id.a7h);
        eqBand8SeekBar = tunerView.findViewById(com.zaltatro.android.child.R.id.a7i);
        eqBand9SeekBar = tunerView.findViewById(com.zaltatro.android.child.R.id.a7j);
        eqBand10SeekBar = tunerView.findViewById(com.zaltatro.android.child.R.id.a7b);
        // Eq sliders are offset by 1200, so the middle position means a gain of 0.
        eqBands = currentPreset.getEqBands();
        // A disabled EQ puts every slider at 1200 (gain 0), whatever gains are stored. When EQ is
        // enabled, bands[1] = -300 puts this slider at 900.
        eqBand2SeekBar.setProgress(eqBands.enabled == 1 ? (eqBands.bands[1] + 1200) : 1200);
        eqBand3SeekBar.setProgress(eqBands.enabled == 1 ? (eqBands.bands[2] + 1200) : 1200);
        eqBand4SeekBar.setProgress(eqBands.enabled == 1 ? (eqBands.bands[3] + 1200) : 1200);
        eqBand5SeekBar.setProgress(eqBands.enabled == 1 ? (eqBands.bands[4] + 1200) : 1200);
        eqBand6SeekBar.setProgress(eqBands.enabled == 1 ? (eqBands.bands[5] + 1200) : 1200);
        eqBand7SeekBar.setProgress(eqBands.enabled == 1 ? (eqBands.bands[6] + 1200) : 1200);
        eqBand8SeekBar.setProgress(eqBands.enabled == 1 ? (eqBands.bands[7] + 1200) : 1200);
        eqBand9SeekBar.setProgress(eqBands.enabled == 1 ? (eqBands.bands[8] + 1200) : 1200);
        eqBand10SeekBar.setProgress(eqBands.enabled == 1 ? (eqBands.bands[9] + 1200) : 1200);
        // Listeners are attached only after the initial positions are set. Even so, programmatic
        // setProgress calls are ignored by onProgressChanged because fromUser is false.
        eqBand2SeekBar.setOnSeekBarChangeListener(this);
        eqBand3SeekBar.setOnSeekBarChangeListener(this);
        eqBand4SeekBar.setOnSeekBarChangeListener(this);
        eqBand5SeekBar.setOnSeekBarChangeListener(this);
        eqBand6SeekBar.setOnSeekBarChangeListener(this);
        eqBand7SeekBar.setOnSeekBarChangeListener(this);
        eqBand8SeekBar.setOnSeekBarChangeListener(this);
        eqBand9SeekBar.setOnSeekBarChangeListener(this);
        eqBand10SeekBar.setOnSeekBarChangeListener(this);
        bassSpeakerSeekBar = tunerView.findViewById(com.zaltatro.android.child.R.id.fjv);
        wideningSeekBar = tunerView.findViewById(com.zaltatro.android.child.R.id.fjw);
        vheLevelSeekBar = tunerView.findViewById(com.zaltatro.android.child.R.id.fjx);
        claritySeekBar = tunerView.findViewById(com.zaltatro.android.child.R.id.fjy);
        bassSeekBar = tunerView.findViewById(com.zaltatro.android.child.R.id.fjz);
        imageSeekBar = tunerView.findViewById(com.zaltatro.android.child.R.id.fk0);
        reverbWetSeekBar = tunerView.findViewById(com.zaltatro.android.child.R.id.fk1);
        outputSeekBar = tunerView.findViewById(com.zaltatro.android.child.R.id.fk2);
        bassSettings = currentPreset.getBassSettings();
        // Each effect slider subtracts its field's base, so speaker 80 shows progress 30. A
        // disabled section shows 0 even if it stores other values.
        bassSpeakerSeekBar.setProgress(bassSettings.enabled == 1 ? (bassSettings.speaker - 50) : 0);
        bassSeekBar.setProgress(bassSettings.enabled == 1 ? (bassSettings.bass - 0) : 0);
        wideningSettings = currentPreset.getWideningSettings();
        wideningSeekBar.setProgress(wideningSettings.enabled == 1 ? (wideningSettings.widening - 100) : 0);
        imageSeekBar.setProgress(wideningSettings.enabled == 1 ? (wideningSettings.image - 100) : 0);
        vheSettings = currentPreset.getVheSettings();
        vheLevelSeekBar.setProgress(vheSettings.enabled == 1 ? (vheSettings.level - 0) : 0);
        reverbSettings = currentPreset.getReverbSettings();
        reverbWetSeekBar.setProgress(reverbSettings.enabled == 1 ? (reverbSettings.wet - 0) : 0);
        claritySettings = currentPreset.getClaritySettings();
        claritySeekBar.setProgress(claritySettings.enabled == 1 ? (0 + claritySettings.clarity) : 0);
        outputSettings = currentPreset.getOutputSettings();
        // Output has no enable flag, so it always shows level minus 96; for example, level 100
        // shows progress 4.
        outputSeekBar.setProgress(outputSettings.level - 96);
        bassSpeakerSeekBar.setOnSeekBarChangeListener(this);
        wideningSeekBar.setOnSeekBarChangeListener(this);
        vheLevelSeekBar.setOnSeekBarChangeListener(this);
        claritySeekBar.setOnSeekBarChangeListener(this);
        bassSeekBar.setOnSeekBarChangeListener(this);
        imageSeekBar.setOnSeekBarChangeListener(this);
        reverbWetSeekBar.setOnSeekBarChangeListener(this);
        outputSeekBar.setOnSeekBarChangeListener(this);
        // Logs the loaded state so it can be compared with the later reset, clear and seek logs.
        LogUtil.d("EqCarTunerFragment", "onCreateView " + describeEq() + ", " + describeEffects());
        return tunerView;
    }

    /**
     * Puts all nine sliders at 1200, sets every band to 0 (including band 0, which has no slider),
     * sends each zero to the playback service and then disables the EQ. These setProgress calls
     * are not from the user, so they do not loop back through onProgressChanged.
     */
    private void resetEqBands() {
        eqBand2SeekBar.setProgress(1200);
        eqBand3SeekBar.setProgress(1200);
        eqBand4SeekBar.setProgress(1200);
        eqBand5SeekBar.setProgress(1200);
        eqBand6SeekBar.setProgress(1200);
        eqBand7SeekBar.setProgress(1200);
        eqBand8SeekBar.setProgress(1200);
        eqBand9SeekBar.setProgress(1200);
        eqBand10SeekBar.setProgress(1200);
        // Loops over the whole bands array, while describeEq reads indices 0 to 9 directly, so the
        // array needs at least ten entries.
        for (int index = 0; index < eqBands.bands.length; index++) {
            eqBands.bands[index] = 0;
            PlaybackServiceUtil.setAudioEffectParam(65552, index, eqBands.bands[index]);
        }
        eqBands.enabled = 0;
        // The enable flag is sent after all the band gains.
        PlaybackServiceUtil.setAudioEffectParam(65551, eqBands.enabled, -1);
    }

    /**
     * Moves each effect slider to 0 and writes the matching base values (speaker 50, widening and
     * image 100, output 96, 0 for the rest) with enabled set to 0. For each section it sends the
     * values first and then the enable flag. Output has no flag and is only set back to 96.
     */
    private void resetEffectBands() {
        bassSpeakerSeekBar.setProgress(0);
        bassSeekBar.setProgress(0);
        bassSettings.enabled = 0;
        bassSettings.bass = 0;
        // 50 is the speaker base, so it agrees with the slider at progress 0.
        bassSettings.speaker = 50;
        PlaybackServiceUtil.setAudioEffectParam(65576, bassSettings.speaker, -1);
        PlaybackServiceUtil.setAudioEffectParam(65577, bassSettings.bass, -1);
        PlaybackServiceUtil.setAudioEffectParam(65574, bassSettings.enabled, -1);
        wideningSeekBar.setProgress(0);
        imageSeekBar.setProgress(0);
        wideningSettings.enabled = 0;
        wideningSettings.widening = 100;
        wideningSettings.image = 100;
        PlaybackServiceUtil.setAudioEffectParam(65554, wideningSettings.widening, -1);
        PlaybackServiceUtil.setAudioEffectParam(65555, wideningSettings.image, -1);
        PlaybackServiceUtil.setAudioEffectParam(65553, wideningSettings.enabled, -1);
        vheLevelSeekBar.setProgress(0);
        vheSettings.enabled = 0;
        vheSettings.level = 0;
        PlaybackServiceUtil.setAudioEffectParam(65545, vheSettings.level, -1);
        PlaybackServiceUtil.setAudioEffectParam(65544, vheSettings.enabled, -1);
        claritySeekBar.setProgress(0);
        claritySettings.enabled = 0;
        claritySettings.clarity = 0;
        PlaybackServiceUtil.setAudioEffectParam(65580, claritySettings.clarity, -1);
        PlaybackServiceUtil.setAudioEffectParam(65578, claritySettings.enabled, -1);
        reverbWetSeekBar.setProgress(0);
        reverbSettings.enabled = 0;
        reverbSettings.wet = 0;
        PlaybackServiceUtil.setAudioEffectParam(65563, reverbSettings.wet, -1);
        PlaybackServiceUtil.setAudioEffectParam(65559, reverbSettings.enabled, -1);
        outputSeekBar.setProgress(0);
        outputSettings.level = 96;
        PlaybackServiceUtil.setAudioEffectParam(65586, outputSettings.level, -1);
    }

    @Override
    public void onClick(View v) {
        // Click collection is wrapped so that any Throwable it throws is swallowed and the button
        // action below still runs.
        try {
            ClickCollector.getInstance().onViewClick(v);
        } catch (Throwable e) {
        }
        onButtonClick(v);
    }

    public void onButtonClick(View v) {
        switch (v.getId()) {
            case com.zaltatro.android.child.R.id.fk3:
                // Marks the pending save as a restore, so saveAndExit deletes the edited file and
                // writes to recFilePath.
                resetting = true;
                // When the screen is already editing recFilePath, currentPreset itself is the
                // source. Otherwise the cached pendingPreset is reused, or a new preset is
                // created.
                EqPreset recPreset = !usingFilePath.equals(recFilePath) ? (pendingPreset == null ? new EqPreset() : pendingPreset) : currentPreset;
                // On the first restore from a different file, recFilePath is loaded once and
                // cached in pendingPreset; later restores skip the load.
                if (!usingFilePath.equals(recFilePath) && pendingPreset == null) {
                    pendingPreset = recPreset;
                    recPreset.load(recFilePath);
                }
                // Each section is replaced only if it differs from the source. The sliders are
                // then set with the same offsets as in onCreateView, and the values are sent to
                // the playback service.
                if (!eqBands.equals(recPreset.getEqBands())) {
                    eqBands = recPreset.getEqBands();
                    eqBand2SeekBar.setProgress(eqBands.enabled == 1 ? (eqBands.bands[1] + 1200) : 1200);
                    eqBand3SeekBar.setProgress(eqBands.enabled == 1 ? (eqBands.bands[2] + 1200) : 1200);
                    eqBand4SeekBar.setProgress(eqBands.enabled == 1 ? (eqBands.bands[3] + 1200) : 1200);
                    eqBand5SeekBar.setProgress(eqBands.enabled == 1 ? (eqBands.bands[4] + 1200) : 1200);
                    eqBand6SeekBar.setProgress(eqBands.enabled == 1 ? (eqBands.bands[5] + 1200) : 1200);
                    eqBand7SeekBar.setProgress(eqBands.enabled == 1 ? (eqBands.bands[6] + 1200) : 1200);
                    eqBand8SeekBar.setProgress(eqBands.enabled == 1 ? (eqBands.bands[7] + 1200) : 1200);
                    eqBand9SeekBar.setProgress(eqBands.enabled == 1 ? (eqBands.bands[8] + 1200) : 1200);
                    eqBand10SeekBar.setProgress(eqBands.enabled == 1 ? (eqBands.bands[9] + 1200) : 1200);
                    // Sends all bands, including band 0, before the enable flag.
                    for (int index = 0; index < eqBands.bands.length; index++) {
                        PlaybackServiceUtil.setAudioEffectParam(65552, index, eqBands.bands[index]);
                    }
                    PlaybackServiceUtil.setAudioEffectParam(65551, eqBands.enabled, -1);
                }
                if (!bassSettings.equals(recPreset.getBassSettings())) {
                    bassSettings = recPreset.getBassSettings();
                    bassSpeakerSeekBar.setProgress(bassSettings.enabled == 1 ? (bassSettings.speaker - 50) : 0);
                    bassSeekBar.setProgress(bassSettings.enabled == 1 ? (bassSettings.bass - 0) : 0);
                    // Here the values are sent before the enable flag, the reverse of the order
                    // used in onProgressChanged.
                    PlaybackServiceUtil.setAudioEffectParam(65576, bassSettings.speaker, -1);
                    PlaybackServiceUtil.setAudioEffectParam(65577, bassSettings.bass, -1);
                    PlaybackServiceUtil.setAudioEffectParam(65574, bassSettings.enabled, -1);
                }
                if (!wideningSettings.equals(recPreset.getWideningSettings())) {
                    wideningSettings = recPreset.getWideningSettings();
                    wideningSeekBar.setProgress(wideningSettings.enabled == 1 ? (wideningSettings.widening - 100) : 0);
                    imageSeekBar.setProgress(wideningSettings.enabled == 1 ? (wideningSettings.image - 100) : 0);
                    PlaybackServiceUtil.setAudioEffectParam(65554, wideningSettings.widening, -1);
                    PlaybackServiceUtil.setAudioEffectParam(65555, wideningSettings.image, -1);
                    PlaybackServiceUtil.setAudioEffectParam(65553, wideningSettings.enabled, -1);
                }
                if (!vheSettings.equals(recPreset.getVheSettings())) {
                    vheSettings = recPreset.getVheSettings();
                    vheLevelSeekBar.setProgress(vheSettings.enabled == 1 ? (vheSettings.level - 0) : 0);
                    PlaybackServiceUtil.setAudioEffectParam(65545, vheSettings.level, -1);
                    PlaybackServiceUtil.setAudioEffectParam(65544, vheSettings.enabled, -1);
                }
                if (!reverbSettings.equals(recPreset.getReverbSettings())) {
                    reverbSettings = recPreset.getReverbSettings();
                    reverbWetSeekBar.setProgress(reverbSettings.enabled == 1 ? (reverbSettings.wet - 0) : 0);
                    PlaybackServiceUtil.setAudioEffectParam(65563, reverbSettings.wet, -1);
                    PlaybackServiceUtil.setAudioEffectParam(65559, reverbSettings.enabled, -1);
                }
                if (!claritySettings.equals(recPreset.getClaritySettings())) {
                    claritySettings = recPreset.getClaritySettings();
                    claritySeekBar.setProgress(claritySettings.enabled == 1 ? (0 + claritySettings.clarity) : 0);
                    PlaybackServiceUtil.setAudioEffectParam(65580, claritySettings.clarity, -1);
                    PlaybackServiceUtil.setAudioEffectParam(65578, claritySettings.enabled, -1);
                }
                // Output is compared and applied like the other sections, but it has no enable
                // flag to send.
                if (!outputSettings.equals(recPreset.getOutputSettings())) {
                    outputSettings = recPreset.getOutputSettings();
                    outputSeekBar.setProgress(outputSettings.level - 96);
                    PlaybackServiceUtil.setAudioEffectParam(65586, outputSettings.level, -1);
                }
                // Logs the restored state, which stays unsaved until the back key calls
                // saveAndExit.
                LogUtil.d("EqCarTunerFragment", "reset " + describeEq() + ", " + describeEffects());
                break;
            case com.zaltatro.android.child.R.id.fk4:
                // Clearing counts as a user edit, so saving writes the base values to the normal
                // target and sends a trace event.
                resetting = false;
                resetEqBands();
                resetEffectBands();
                LogUtil.d("EqCarTunerFragment", "clear " + describeEq() + ", " + describeEffects());
                break;
        }
    }

    /**
     * Programmatic moves (fromUser false) return at once, so the setProgress calls in this class
     * never feed back here. Each user move clears resetting, stores progress plus the field's
     * base, recomputes the section's enable flag and sends both to the playback service.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        resetting = false;
        switch (seekBar.getId()) {
            case com.zaltatro.android.child.R.id.fjv:
                bassSettings.speaker = 50 + progress;
                // Bass stays enabled while either bass or speaker is above its base. For example,
                // the speaker slider at 0 with bass 20 keeps enabled at 1, and both at 0 give 0.
                bassSettings.enabled = (bassSettings.bass > 0 || bassSettings.speaker > 50) ? 1 : 0;
                PlaybackServiceUtil.setAudioEffectParam(65574, bassSettings.enabled, -1);
                PlaybackServiceUtil.setAudioEffectParam(65576, bassSettings.speaker, -1);
                break;
            case com.zaltatro.android.child.R.id.fjw:
                wideningSettings.widening = 100 + progress;
                // Widening follows the same rule: it is enabled while widening or image is above
                // 100.
                wideningSettings.enabled = (wideningSettings.widening > 100 || wideningSettings.image > 100) ? 1 : 0;
                PlaybackServiceUtil.setAudioEffectParam(65553, wideningSettings.enabled, -1);
                PlaybackServiceUtil.setAudioEffectParam(65554, wideningSettings.widening, -1);
                break;
            case com.zaltatro.android.child.R.id.fjx:
                vheSettings.level = 0 + progress;
                // VHE, clarity and reverb each have a single value, so the section is enabled
                // exactly when that value is above 0.
                vheSettings.enabled = vheSettings.level > 0 ? 1 : 0;
                PlaybackServiceUtil.setAudioEffectParam(65544, vheSettings.enabled, -1);
                PlaybackServiceUtil.setAudioEffectParam(65545, vheSettings.level, -1);
                break;
            case com.zaltatro.android.child.R.id.fjy:
                claritySettings.clarity = 0 + progress;
                claritySettings.enabled = claritySettings.clarity > 0 ? 1 : 0;
                PlaybackServiceUtil.setAudioEffectParam(65578, claritySettings.enabled, -1);
                PlaybackServiceUtil.setAudioEffectParam(65580, claritySettings.clarity, -1);
                break;
            case com.zaltatro.android.child.R.id.fjz:
                bassSettings.bass = 0 + progress;
                bassSettings.enabled = bassSettings.bass > 0 || bassSettings.speaker > 50 ? 1 : 0;
                PlaybackServiceUtil.setAudioEffectParam(65574, bassSettings.enabled, -1);
                PlaybackServiceUtil.setAudioEffectParam(65577, bassSettings.bass, -1);
                break;
            case com.zaltatro.android.child.R.id.fk0:
                wideningSettings.image = 100 + progress;
                wideningSettings.enabled = wideningSettings.widening > 100 || wideningSettings.image > 100 ? 1 : 0;
                PlaybackServiceUtil.setAudioEffectParam(65553, wideningSettings.enabled, -1);
                PlaybackServiceUtil.setAudioEffectParam(65555, wideningSettings.image, -1);
                break;
            case com.zaltatro.android.child.R.id.fk1:
                reverbSettings.wet = 0 + progress;
                reverbSettings.enabled = reverbSettings.wet > 0 ? 1 : 0;
                PlaybackServiceUtil.setAudioEffectParam(65559, reverbSettings.enabled, -1);
                PlaybackServiceUtil.setAudioEffectParam(65563, reverbSettings.wet, -1);
                // Each reverb wet change also sends a fixed 100 on one more parameter id, which no
                // other method here sends.
                PlaybackServiceUtil.setAudioEffectParam(65564, 100, -1);
                break;
            case com.zaltatro.android.child.R.id.fk2:
                // Output has no enable flag; progress 4 stores level 100.
                outputSettings.level = 96 + progress;
                PlaybackServiceUtil.setAudioEffectParam(65586, outputSettings.level, -1);
                break;
            default:
                // Any other id is treated as an EQ slider.
                applyEqBand(seekBar, progress);
                break;
        }
        LogUtil.d("EqCarTunerFragment", "seekbar change " + describeEffects() + ", " + describeEq());
    }

    /**
     * Any EQ slider move enables the EQ section and sends that flag before the band gain. The EQ
     * therefore stays enabled even if all gains return to 0, until the clear or restore button
     * sets the flag again.
     */
    private void applyEqBand(SeekBar seekBar, int progress) {
        eqBands.enabled = 1;
        PlaybackServiceUtil.setAudioEffectParam(65551, eqBands.enabled, -1);
        switch (seekBar.getId()) {
            case com.zaltatro.android.child.R.id.a7b:
                eqBands.bands[9] = progress - 1200;
                PlaybackServiceUtil.setAudioEffectParam(65552, 9, eqBands.bands[9]);
                break;
            case com.zaltatro.android.child.R.id.a7c:
                // The first slider also drives band 0, at a third of its gain.
                int baseGain = progress - 1200;
                // Integer division truncates toward zero: progress 500 gives baseGain -700 and
                // band 0 gets -233.
                eqBands.bands[0] = baseGain / 3;
                eqBands.bands[1] = baseGain;
                PlaybackServiceUtil.setAudioEffectParam(65552, 0, eqBands.bands[0]);
                PlaybackServiceUtil.setAudioEffectParam(65552, 1, eqBands.bands[1]);
                break;
            case com.zaltatro.android.child.R.id.a7d:
                eqBands.bands[2] = progress - 1200;
                PlaybackServiceUtil.setAudioEffectParam(65552, 2, eqBands.bands[2]);
                break;
            case com.zaltatro.android.child.R.id.a7e:
                eqBands.bands[3] = progress - 1200;
                PlaybackServiceUtil.setAudioEffectParam(65552, 3, eqBands.bands[3]);
                break;
            case com.zaltatro.android.child.R.id.a7f:
                eqBands.bands[4] = progress - 1200;
                PlaybackServiceUtil.setAudioEffectParam(65552, 4, eqBands.bands[4]);
                break;
            case com.zaltatro.android.child.R.id.a7g:
                eqBands.bands[5] = progress - 1200;
                PlaybackServiceUtil.setAudioEffectParam(65552, 5, eqBands.bands[5]);
                break;
            case com.zaltatro.android.child.R.id.a7h:
                eqBands.bands[6] = progress - 1200;
                PlaybackServiceUtil.setAudioEffectParam(65552, 6, eqBands.bands[6]);
                break;
            case com.zaltatro.android.child.R.id.a7i:
                eqBands.bands[7] = progress - 1200;
                PlaybackServiceUtil.setAudioEffectParam(65552, 7, eqBands.bands[7]);
                break;
            case com.zaltatro.android.child.R.id.a7j:
                eqBands.bands[8] = progress - 1200;
                PlaybackServiceUtil.setAudioEffectParam(65552, 8, eqBands.bands[8]);
                break;
        }
    }

    /**
     * Builds log text from the section fields, which are assigned in onCreateView, so it must not
     * run before the view is created.
     */
    private String describeEffects() {
        return "effect={bass={enable=" + bassSettings.enabled + ", bass=" + bassSettings.bass + ", speaker=" + bassSettings.speaker + "} "
                + ", colm={enable=" + wideningSettings.enabled + ", widening=" + wideningSettings.widening + ", image=" + wideningSettings.image + "} "
                + ", vhe={enable=" + vheSettings.enabled + ", level=" + vheSettings.level + "} "
                + ", clarity={enable=" + claritySettings.enabled + ", mode=" + claritySettings.mode + ", clarity=" + claritySettings.clarity + "} "
                + ", revb={enable=" + reverbSettings.enabled + ", wet=" + reverbSettings.wet + "}"
                + ", output=" + outputSettings.level + "}"
                + "}";
    }

    /**
     * Reads indices 0 to 9 directly and labels them eq1 to eq10.
     */
    private String describeEq() {
        return "eq={enable=" + eqBands.enabled + ", eq1=" + eqBands.bands[0] + ", eq2=" + eqBands.bands[1] + ", eq3=" + eqBands.bands[2] + ", eq4=" + eqBands.bands[3] + ", eq5=" + eqBands.bands[4] + ""
                + ", eq6=" + eqBands.bands[5] + ", eq7=" + eqBands.bands[6] + ", eq8=" + eqBands.bands[7] + ", eq9=" + eqBands.bands[8] + ", eq10=" + eqBands.bands[9] + "}";
    }

    /**
     * A disabled EQ is reported as the single value 0. Otherwise all gains are joined with commas,
     * band 0 first, for example 0,300,-200 and so on for the rest of the bands.
     */
    private String eqValuesText() {
        if (eqBands.enabled == 0) {
            return "0";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(String.valueOf(eqBands.bands[0]));
        for (int index = 1; index < eqBands.bands.length; index++) {
            builder.append("," + String.valueOf(eqBands.bands[index]));
        }
        return builder.toString();
    }

    /**
     * Returns eight comma-separated values in a fixed order: speaker, bass, widening, image, VHE
     * level, reverb wet, clarity, output. A disabled section reports 0 instead of its stored
     * values, while output always reports its level.
     */
    private String traceEffectValues() {
        return (bassSettings.enabled == 0 ? "0" : bassSettings.speaker) +
                (", " + (bassSettings.enabled == 0 ? "0" : bassSettings.bass)) +
                (", " + (wideningSettings.enabled == 0 ? "0" : wideningSettings.widening)) +
                (", " + (wideningSettings.enabled == 0 ? "0" : wideningSettings.image)) +
                (", " + (vheSettings.enabled == 0 ? "0" : vheSettings.level)) +
                (", " + (reverbSettings.enabled == 0 ? "0" : reverbSettings.wet)) +
                (", " + (claritySettings.enabled == 0 ? "0" : claritySettings.clarity)) +
                (", " + outputSettings.level);
    }

    /**
     * No-op required by the listener interface; all slider handling happens in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static active flag on EQSettingFragment when this screen is destroyed.
        EQSettingFragment.active = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key saves and finishes this screen, and returning true stops the default back
        // handling from running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This and the two overrides below return false whenever the base fragment asks.
     */
    @Override
    public boolean canSlide() {
        return false;
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }
}
