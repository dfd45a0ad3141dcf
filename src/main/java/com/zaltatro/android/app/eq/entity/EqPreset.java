/*
 * Keeps seven groups of int settings in private nested holders and moves them to and from a text
 * file of one "group=v1,v2,..." line per group. load fills the holders line by line and keeps the
 * current values of any group that is absent, has the wrong count, or comes after an unparsable
 * number. save writes all seven groups back in a fixed order. Each holder compares by value, and
 * each values() method fixes one field order that equals, hashCode, copying, parsing and writing
 * all share.
 */
package com.zaltatro.android.app.eq.entity;

import com.zaltatro.common.utils.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

/**
 * A car effect preset as its file keeps it: the ten EQ band gains and the bass, widening, VHE,
 * reverb, clarity and output groups, one group a line ("bass=enabled,mode,speaker,bass"). A group
 * the file lacks keeps its neutral values (speaker 50, widening and image 100, output 96, the
 * rest 0). The getters hand out copies, so a page can edit one and compare it with the preset.
 * A preset's name is its file's name without the extension.
 */
public class EqPreset {

    /**
     * The holders are final and are never returned themselves: getters hand out copies and setters
     * write into them, so outside code can change a preset only through the setters.
     */
    private final EqBandGains eqBands = new EqBandGains();
    private final BassSettings bassSettings = new BassSettings();
    private final WideningSettings wideningSettings = new WideningSettings();
    private final VheSettings vheSettings = new VheSettings();
    private final ReverbSettings reverbSettings = new ReverbSettings();
    private final ClaritySettings claritySettings = new ClaritySettings();
    private final OutputSettings outputSettings = new OutputSettings();
    /**
     * Null until load runs; load sets it from the file name even when the file cannot be read.
     */
    private String name;

    public static class EqBandGains {
        public int enabled;
        /**
         * setEqBands and load replace this array rather than filling it. save copies exactly ten
         * values from it, so it must hold at least ten gains.
         */
        public int[] bands = new int[10];

        @Override
        public boolean equals(Object o) {
            // Compares band contents rather than array identity, so a copy from getEqBands equals
            // the preset's own gains.
            return o instanceof EqBandGains && enabled == ((EqBandGains) o).enabled
                    && Arrays.equals(bands, ((EqBandGains) o).bands);
        }

        @Override
        public int hashCode() {
            return 31 * enabled + Arrays.hashCode(bands);
        }
    }

    public static class BassSettings {
        public int enabled;
        public int mode;
        public int speaker = 50;
        public int bass;

        @Override
        public boolean equals(Object o) {
            return o instanceof BassSettings && Arrays.equals(values(this), values((BassSettings) o));
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(values(this));
        }

        /**
         * This order (enabled, mode, speaker, bass) is also the order of the file line and the
         * index order of the array setter. A new field must join all three, or equals, copying and
         * save will ignore it.
         */
        static int[] values(BassSettings s) {
            return new int[]{s.enabled, s.mode, s.speaker, s.bass};
        }
    }

    public static class WideningSettings {
        public int enabled;
        public int widening = 100;
        public int image = 100;

        @Override
        public boolean equals(Object o) {
            return o instanceof WideningSettings && Arrays.equals(values(this), values((WideningSettings) o));
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(values(this));
        }

        static int[] values(WideningSettings s) {
            return new int[]{s.enabled, s.widening, s.image};
        }
    }

    public static class VheSettings {
        public int enabled;
        public int level;

        @Override
        public boolean equals(Object o) {
            return o instanceof VheSettings && Arrays.equals(values(this), values((VheSettings) o));
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(values(this));
        }

        static int[] values(VheSettings s) {
            return new int[]{s.enabled, s.level};
        }
    }

    public static class ReverbSettings {
        public int enabled;
        public int roomSize;
        public int width;
        public int damping;
        public int wet;
        public int dry;

        @Override
        public boolean equals(Object o) {
            return o instanceof ReverbSettings && Arrays.equals(values(this), values((ReverbSettings) o));
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(values(this));
        }

        static int[] values(ReverbSettings s) {
            // Six values in file order: enabled, roomSize, width, damping, wet, dry.
            return new int[]{s.enabled, s.roomSize, s.width, s.damping, s.wet, s.dry};
        }
    }

    public static class ClaritySettings {
        public int enabled;
        public int mode;
        public int clarity;

        @Override
        public boolean equals(Object o) {
            return o instanceof ClaritySettings && Arrays.equals(values(this), values((ClaritySettings) o));
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(values(this));
        }

        static int[] values(ClaritySettings s) {
            return new int[]{s.enabled, s.mode, s.clarity};
        }
    }

    public static class OutputSettings {
        /**
         * OutputSettings has no values() helper, so getOutputSettings, load and save each handle
         * level directly.
         */
        public int level = 96;

        @Override
        public boolean equals(Object o) {
            return o instanceof OutputSettings && level == ((OutputSettings) o).level;
        }

        @Override
        public int hashCode() {
            return level;
        }
    }

    public EqBandGains getEqBands() {
        EqBandGains copy = new EqBandGains();
        copy.enabled = eqBands.enabled;
        // clone gives the copy its own array, so edits to the returned bands do not reach this
        // preset.
        copy.bands = eqBands.bands.clone();
        return copy;
    }

    public void setEqBands(int enabled, int[] bands) {
        eqBands.enabled = enabled;
        // Cloning keeps later changes to the caller's array out of the preset.
        eqBands.bands = bands.clone();
    }

    public BassSettings getBassSettings() {
        BassSettings copy = new BassSettings();
        // Copies by running this preset's values through the same array setter that load uses.
        setBassSettings(copy, BassSettings.values(bassSettings));
        return copy;
    }

    public void setBassSettings(int enabled, int mode, int speaker, int bass) {
        setBassSettings(bassSettings, new int[]{enabled, mode, speaker, bass});
    }

    /**
     * Reads v[0] to v[3] in values() order; load only calls it for a line with exactly four
     * values.
     */
    private static void setBassSettings(BassSettings s, int[] v) {
        s.enabled = v[0];
        s.mode = v[1];
        s.speaker = v[2];
        s.bass = v[3];
    }

    public WideningSettings getWideningSettings() {
        WideningSettings copy = new WideningSettings();
        setWideningSettings(copy, WideningSettings.values(wideningSettings));
        return copy;
    }

    public void setWideningSettings(int enabled, int widening, int image) {
        setWideningSettings(wideningSettings, new int[]{enabled, widening, image});
    }

    private static void setWideningSettings(WideningSettings s, int[] v) {
        s.enabled = v[0];
        s.widening = v[1];
        s.image = v[2];
    }

    /**
     * Copies field by field rather than through values(), so a new VheSettings field must be added
     * here as well.
     */
    public VheSettings getVheSettings() {
        VheSettings copy = new VheSettings();
        copy.enabled = vheSettings.enabled;
        copy.level = vheSettings.level;
        return copy;
    }

    public void setVheSettings(int enabled, int level) {
        vheSettings.enabled = enabled;
        vheSettings.level = level;
    }

    public ReverbSettings getReverbSettings() {
        ReverbSettings copy = new ReverbSettings();
        setReverbSettings(copy, ReverbSettings.values(reverbSettings));
        return copy;
    }

    public void setReverbSettings(int enabled, int roomSize, int width, int damping, int wet, int dry) {
        setReverbSettings(reverbSettings, new int[]{enabled, roomSize, width, damping, wet, dry});
    }

    private static void setReverbSettings(ReverbSettings s, int[] v) {
        s.enabled = v[0];
        s.roomSize = v[1];
        s.width = v[2];
        s.damping = v[3];
        s.wet = v[4];
        s.dry = v[5];
    }

    public ClaritySettings getClaritySettings() {
        ClaritySettings copy = new ClaritySettings();
        setClaritySettings(copy, ClaritySettings.values(claritySettings));
        return copy;
    }

    public void setClaritySettings(int enabled, int mode, int clarity) {
        setClaritySettings(claritySettings, new int[]{enabled, mode, clarity});
    }

    private static void setClaritySettings(ClaritySettings s, int[] v) {
        s.enabled = v[0];
        s.mode = v[1];
        s.clarity = v[2];
    }

    public OutputSettings getOutputSettings() {
        OutputSettings copy = new OutputSettings();
        copy.level = outputSettings.level;
        return copy;
    }

    public void setOutputSettings(int level) {
        outputSettings.level = level;
    }

    public String getName() {
        return name;
    }

    /** Reads the preset from its file; a missing or unreadable file leaves the neutral values. */
    public void load(String path) {
        String fileName = new File(path).getName();
        // Drops only the last extension: "city.night.eq" gives "city.night", and "flat" stays
        // "flat".
        name = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
        // A missing file throws FileNotFoundException, which is an IOException, so the current
        // values and the name just set are kept.
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines without '=', such as blank ones, are skipped.
                int eq = line.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                // split drops trailing empty strings, so "bass=1,2,3,4," still gives four values,
                // while "bass=1,,3,4" gives an empty part that parseInt rejects.
                String[] parts = line.substring(eq + 1).split(",");
                int[] v = new int[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    // trim allows spaces around numbers. A non-number throws
                    // NumberFormatException, which ends the whole load in the catch: earlier lines
                    // stay applied and later ones are never read.
                    v[i] = Integer.parseInt(parts[i].trim());
                }
                // Names are matched exactly after trimming, so "Bass" or an unknown group is
                // ignored.
                String group = line.substring(0, eq).trim();
                // eq takes 11 values, enabled first and then ten gains:
                // "eq=1,0,0,2,0,0,0,0,0,0,-3" sets enabled to 1 and bands to
                // {0,0,2,0,0,0,0,0,0,-3}. In every branch, a wrong count leaves the group
                // unchanged and logs nothing.
                if ("eq".equals(group) && v.length == 11) {
                    setEqBands(v[0], Arrays.copyOfRange(v, 1, 11));
                } else if ("bass".equals(group) && v.length == 4) {
                    setBassSettings(bassSettings, v);
                } else if ("widening".equals(group) && v.length == 3) {
                    setWideningSettings(wideningSettings, v);
                } else if ("vhe".equals(group) && v.length == 2) {
                    setVheSettings(v[0], v[1]);
                } else if ("reverb".equals(group) && v.length == 6) {
                    setReverbSettings(reverbSettings, v);
                } else if ("clarity".equals(group) && v.length == 3) {
                    setClaritySettings(claritySettings, v);
                } else if ("output".equals(group) && v.length == 1) {
                    setOutputSettings(v[0]);
                }
            }
        } catch (IOException | NumberFormatException e) {
            LogUtil.d("EqPreset", "load " + path + ": " + e);
        }
    }

    public void save(String path) {
        // Rebuilds the eleven-value eq layout that load expects, with enabled at index 0 and the
        // gains at 1 to 10.
        int[] eq = new int[11];
        eq[0] = eqBands.enabled;
        System.arraycopy(eqBands.bands, 0, eq, 1, 10);
        // FileWriter overwrites any existing file at path. Errors are logged, not thrown, so the
        // caller gets no failure signal.
        try (FileWriter writer = new FileWriter(new File(path))) {
            // Groups are written in the order eq, bass, widening, vhe, reverb, clarity, output.
            // load matches by name, so it reads them in any order.
            writer.write(line("eq", eq) + line("bass", BassSettings.values(bassSettings))
                    + line("widening", WideningSettings.values(wideningSettings))
                    + line("vhe", VheSettings.values(vheSettings))
                    + line("reverb", ReverbSettings.values(reverbSettings))
                    + line("clarity", ClaritySettings.values(claritySettings))
                    + line("output", new int[]{outputSettings.level}));
        } catch (IOException e) {
            LogUtil.d("EqPreset", "save " + path + ": " + e);
        }
    }

    /**
     * line("vhe", {1, 30}) gives "vhe=1,30\n": a comma precedes every value but the first, and
     * each line ends with a newline.
     */
    private static String line(String group, int[] values) {
        StringBuilder text = new StringBuilder(group).append('=');
        for (int i = 0; i < values.length; i++) {
            text.append(i > 0 ? "," : "").append(values[i]);
        }
        return text.append('\n').toString();
    }
}
