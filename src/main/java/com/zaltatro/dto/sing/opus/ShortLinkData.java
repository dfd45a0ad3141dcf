package com.zaltatro.dto.sing.opus;

/**
 * The short-link service's answer: the short form of a long share url (empty when it has none).
 */
public class ShortLinkData {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
