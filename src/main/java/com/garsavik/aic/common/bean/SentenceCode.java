/*
 * Holds per-sentence speech-scoring data as public fields with no @SerializedName. Under Gson's
 * default naming, the JSON keys are therefore the field names themselves, including snake_case
 * ones such as chn_char and dp_type. overall and the score fields are ints, pron and fluency are
 * doubles, and phone lists Phone entries, each pairing a chars string with an int score.
 */
package com.garsavik.aic.common.bean;

import java.io.Serializable;
import java.util.List;

public class SentenceCode implements Serializable {

    public int overall;
    //声学得分[0-5]分
    public double pron;
    //流利度[0-5]
    public double fluency;
    //节奏[0-5]
    public int tone;
    //标准答案
    public String chn_char;
    public int    score;
    public int    liaisonref;
    public int    senseref;
    public int    toneref;

    public int    start;
    //单词结束位置
    public int    end;
    //重音
    public int    stressref;
    //评测音素个数
    public int    phn;
    //pause|标点符号
    public int    isPause;
    //与标注文本发音的隽永是否有差异 0-无差异 1-有差异 有差异的单词标红
    public int    dp_type;
   //单词发音时长，可以参考用于判断节奏是否合理
    public int    dur;
    //发音异常
    public int    fakePron;
    public int    liaisonscore;
    public int    sensescore;
    public int    stressscore;
    public int    tonescore;
    //每个音素的题号（参考题号） ，详情

    public List<Phone> phone;

    public static class Phone implements Serializable{
        /**
         * chars : rz
         * score : 3
         */
        public String chars;
        public int    score;
    }


}
