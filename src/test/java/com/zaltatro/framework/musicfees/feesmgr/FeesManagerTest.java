package com.zaltatro.framework.musicfees.feesmgr;

import static org.junit.Assert.assertEquals;

import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.framework.musicfees.MusicFeeUtils;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/** The download list asks the fee answers of its fee-format files and shows them on the rows. */
public class FeesManagerTest {

    @Before
    public void setUp() {
        FeesCache.getInstance().load();
    }

    private static KGFile file(String hash) {
        KGFile file = new KGFile();
        file.setHash(hash);
        return file;
    }

    /** A song kept as a VIP song is charged and not granted; one with no answer counts as free. */
    @Test
    public void filesTakeTheirSongsFeeAnswers() {
        FeesCache.getInstance().put("VIPHASH", MusicFeeUtils.FEE_VIP);
        KGFile vip = file("VIPHASH");
        KGFile free = file("FREEHASH");

        FeesManager.getInstance().forFiles(Arrays.asList(vip, free)).query(false);

        assertEquals(1, vip.getCharge());
        assertEquals(MusicFeeUtils.FEE_VIP, vip.getPayType());
        assertEquals(0, free.getCharge());
        assertEquals(MusicFeeUtils.FEE_FREE, free.getPayType());
    }
}
