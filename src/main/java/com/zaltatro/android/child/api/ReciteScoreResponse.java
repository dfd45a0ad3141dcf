/*
 * Models a JSON reply that scores a user's text against a source text: status, error and errcode
 * sit at the top, with the result in a nested DataBean. No field carries a serialized-name
 * annotation, so a name-based mapper binds each field to a key spelled exactly like it, as with
 * wrongly_word; renaming a field changes the key it binds to. isComplete is the check a caller can
 * run before it uses the data.
 */
package com.zaltatro.android.child.api;

import com.zaltatro.common.base.INoProguard;

import java.io.Serializable;
import java.util.List;

public class ReciteScoreResponse implements INoProguard {

    private DataBean data;
    private int status;
    private String error;
    private int errcode;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    /**
     * True only when data, its wrongly_word list and its sign are all non-null; the int scores are
     * not checked because they default to 0. An empty wrongly_word list still passes, so data with
     * wrongly_word [] and a non-null sign returns true, while the same data with sign null returns
     * false.
     */
    public boolean isComplete() {
        return data != null && data.getWrongly_word() != null && data.getSign() != null;
    }

    /**
     * Serializable, unlike the outer class, so the result alone can travel in an Intent or Bundle,
     * provided the list held in wrongly_word is itself serializable at runtime. No
     * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
     * removing a field makes copies serialized before the change unreadable.
     */
    public static class DataBean implements INoProguard, Serializable {

        private String mark_text;
        private int accuracy;
        private int integrity;
        private List<String> wrongly_word;
        private String userText;
        private String sign;
        private int score;
        private String encourage_txt;// 评语
        /**
         * totalnum and hitnum are stored as given: nothing here derives accuracy from them or
         * checks that hitnum stays at or below totalnum.
         */
        private int totalnum;
        private int hitnum;


        private String sourceText;


        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public int getIntegrity() {
            return integrity;
        }

        public void setIntegrity(int integrity) {
            this.integrity = integrity;
        }

        public String getEncourage_txt() {
            return encourage_txt;
        }

        public void setEncourage_txt(String encourage_txt) {
            this.encourage_txt = encourage_txt;
        }

        public String getMark_text() {
            return mark_text;
        }

        public void setMark_text(String mark_text) {
            this.mark_text = mark_text;
        }

        public int getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }

        public int getHitnum() {
            return hitnum;
        }

        public void setHitnum(int hitnum) {
            this.hitnum = hitnum;
        }

        public int getTotalnum() {
            return totalnum;
        }

        public void setTotalnum(int totalnum) {
            this.totalnum = totalnum;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public List<String> getWrongly_word() {
            return wrongly_word;
        }

        public void setWrongly_word(List<String> wrongly_word) {
            this.wrongly_word = wrongly_word;
        }

        public String getUserText() {
            return userText;
        }

        public void setUserText(String userText) {
            this.userText = userText;
        }

        public String getSourceText() {
            return sourceText;
        }

        public void setSourceText(String sourceText) {
            this.sourceText = sourceText;
        }
    }
}
