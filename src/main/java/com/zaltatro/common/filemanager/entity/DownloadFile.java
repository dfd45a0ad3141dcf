package com.zaltatro.common.filemanager.entity;

/** A file that an engine downloads (a {@link KGFile}) with the parameters its download started with. */
public class DownloadFile extends KGFile {
    private final DownloadParams downloadParams;

    public DownloadFile(DownloadParams downloadParams) {
        this.downloadParams = downloadParams;
    }

    public DownloadParams getDownloadParams() {
        return downloadParams;
    }
}
