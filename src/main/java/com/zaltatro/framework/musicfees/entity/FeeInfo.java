package com.zaltatro.framework.musicfees.entity;

/**
 * A song's fee fields in one place: its fee type, status, privilege (codes as MusicFeeUtils reads
 * them) and fee flag bits.
 */
public class FeeInfo {
    public int feeType;
    public int status;
    public int privilege;
    public int feeFlags;
    public String hash;

    public String getHash() {
        return hash;
    }

    /** Reads a fee info from its JSON text. */
    public static class Parser {
        /** Null for a text that is not a fee info. */
        public FeeInfo fromJson(String json) {
            try {
                return new com.google.gson.Gson().fromJson(json, FeeInfo.class);
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    private static final Parser PARSER = new Parser();

    public static Parser getParser() {
        return PARSER;
    }
}
