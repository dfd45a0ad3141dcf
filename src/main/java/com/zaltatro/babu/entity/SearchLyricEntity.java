package com.zaltatro.babu.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A lyric search's answer: its status and message, the searched keyword and the suggestion, and
 * the candidate lyrics, best first. An answer with no match has no candidates.
 */
public class SearchLyricEntity {

    private int status;
    private String info;
    private String keyword;
    private String proposal;
    private List<SearchLyricSubEntity> candidates = new ArrayList<>();

    public void setStatus(int status) {
        this.status = status;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setProposal(String proposal) {
        this.proposal = proposal;
    }

    public List<SearchLyricSubEntity> getCandidates() {
        return candidates;
    }

    public void setCandidates(ArrayList<SearchLyricSubEntity> candidates) {
        this.candidates = candidates;
    }
}
