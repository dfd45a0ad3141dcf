/*
 * Service-side implementation of the transfer control interface that forwards each call to a
 * MediaTransfer obtained in init. Until init has run the field is null, so commands are ignored
 * and queries return fixed defaults: false, 0, an empty string or an empty array. init must
 * therefore come first for any other call to take effect.
 */
package com.zaltatro.framework.service.ipc.pctransfer;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.module.mediatransfer.MediaTransfer;
import com.zaltatro.common.module.mediatransfer.MediaTransferManager;
import com.zaltatro.common.module.mediatransfer.entity.PcMusic;

public class PcTransferControlServiceImpl extends IPcTransferControlService.PcTransferControlStub
{


    /**
     * Set only by init. Every other method checks it for null before use, and none of them clears
     * it.
     */
    private MediaTransfer transferManager;

    @Override
    public void init()
    {

        // Each call replaces the reference with whatever getTransfer returns for the application
        // context.
        transferManager = MediaTransferManager.getTransfer(KGCommonApplication.getContext());

    }

    @Override
    public void stop()
    {

        if (transferManager != null)
        {
            // disConnect is called before release, with true as the completion flag.
            transferManager.disConnect(true);
            transferManager.release();
        }
    }


    @Override
    public boolean isTransfering()
    {
        // false is also what an uninitialized service reports, so callers cannot tell "not
        // transferring" from "never initialized".
        return transferManager == null ? false : transferManager.isTransfering();
    }

    @Override
    public void transferViaUsb()
    {
        if (transferManager != null)
        {
            transferManager.transferViaUsb();
        }

    }

    @Override
    public void transferViaWireless(String ip, int port)
    {
        if (transferManager != null)
        {
            transferManager.transferViaWireless(ip, port);
        }

    }

    @Override
    public void disConnect(boolean isTransmissionComplete)
    {
        if (transferManager != null)
        {
            transferManager.disConnect(isTransmissionComplete);
        }

    }

    @Override
    public void showProgressNotification(int progress, boolean indeterminate)
    {
        if (transferManager != null)
        {
            transferManager.showProgressNotification(progress, indeterminate);
        }
    }

    @Override
    public int getTransferPercentage()
    {
        return transferManager == null ? 0 : transferManager.getTransferPercentage();
    }

    @Override
    public String getTransferType()
    {
        return transferManager == null ? "" : transferManager.getTransferType();
    }

    @Override
    public String getPCName()
    {
        return transferManager == null ? "" : transferManager.getPCName();
    }

    @Override
    public int getSuccessCount()
    {
        return transferManager == null ? 0 : transferManager.getSuccessCount();
    }

    @Override
    public int getReceiverCount()
    {
        return transferManager == null ? 0 : transferManager.getReceiverCount();
    }

    @Override
    public int getState()
    {
        // 0 is also the uninitialized answer, so a caller cannot distinguish it from a state of 0
        // reported by the manager.
        return transferManager == null ? 0 : transferManager.getState();
    }

    @Override
    public PcMusic[] getTransferSongList()
    {
        // Returns an empty array rather than null when uninitialized, so the stub writes a
        // zero-length array instead of the -1 null marker.
        return transferManager == null ? new PcMusic[0] : transferManager.getTransferSongList();
    }
}
