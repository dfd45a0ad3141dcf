package com.zaltatro.android.audiobook.programselect;

import com.zaltatro.common.utils.KGLog;

/**
 * Stand-in for the payment service's auto-buy contract (buying each new program of an album as it comes out):
 * payments are not part of this app, so no contract is ever signed, and signing or ending one is only logged.
 */
public class AutoBuyContractApi {

    private static final AutoBuyContractApi INSTANCE = new AutoBuyContractApi();

    public static AutoBuyContractApi getInstance() {
        return INSTANCE;
    }

    /** Whether the user signed auto-buy for the album: never, here. */
    public static boolean querySignState(int albumId) {
        return false;
    }

    /** Signs (1) or ends (-1) the album's contract: refused, since payments are not part of this app. */
    public void updateContract(int signStatus, String token, String kgid, int albumId) {
        KGLog.debug("AutoBuyContractApi", "auto-buy contract not available: album " + albumId + " status " + signStatus);
    }
}
