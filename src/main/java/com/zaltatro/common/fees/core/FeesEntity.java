package com.zaltatro.common.fees.core;

/**
 * What a fee dialog is about (a song, an album, a VIP offer, ...) and the page that asked for it, whose
 * name picks the dialog's presenter.
 */
public abstract class FeesEntity {

    private final SourceInfo sourceInfo = new SourceInfo();

    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    /** The page that asked for the fee dialog. */
    public static class SourceInfo {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
