// Stand-in for the youth region picker library (com.youth.picker): the lists of a four-level
// picker and the text chosen at each level. The lists of a lower level are keyed by the text
// chosen one level up; choosing at one level clears the levels below it.
package com.youth.picker.entity;

import java.util.HashMap;
import java.util.Map;

public class PickerData {
    private String[] firstDatas = new String[0];
    private Map<String, String[]> secondDatas = new HashMap<>();
    private Map<String, String[]> thirdDatas = new HashMap<>();
    private Map<String, String[]> fourthDatas = new HashMap<>();
    private final String[] texts = {"", "", "", ""};
    private String initSelectText = "";
    private int height;

    public void setFirstDatas(String[] firstDatas) {
        this.firstDatas = firstDatas == null ? new String[0] : firstDatas;
    }

    public void setSecondDatas(Map<String, String[]> secondDatas) {
        this.secondDatas = secondDatas;
    }

    public void setThirdDatas(Map<String, String[]> thirdDatas) {
        this.thirdDatas = thirdDatas;
    }

    public void setFourthDatas(Map<String, String[]> fourthDatas) {
        this.fourthDatas = fourthDatas;
    }

    /** The list of a level (1-4) under the texts chosen above it; empty when there is none. */
    public String[] getDatas(int level) {
        String[] datas = null;
        if (level == 1) datas = firstDatas;
        else if (level == 2 && secondDatas != null) datas = secondDatas.get(texts[0]);
        else if (level == 3 && thirdDatas != null) datas = thirdDatas.get(texts[1]);
        else if (level == 4 && fourthDatas != null) datas = fourthDatas.get(texts[2]);
        return datas == null ? new String[0] : datas;
    }

    /** Records the text chosen at a level (1-4) and clears the levels below it. */
    public void setText(int level, String text) {
        texts[level - 1] = text == null ? "" : text;
        for (int i = level; i < texts.length; i++) {
            texts[i] = "";
        }
    }

    public String getFirstText() {
        return texts[0];
    }

    public String getSecondText() {
        return texts[1];
    }

    public String getThirdText() {
        return texts[2];
    }

    public String getFourthText() {
        return texts[3];
    }

    /** The chosen texts, top level first, joined by "-". */
    public String getSelectText() {
        StringBuilder sb = new StringBuilder();
        for (String text : texts) {
            if (text.length() == 0) continue;
            if (sb.length() > 0) sb.append("-");
            sb.append(text);
        }
        return sb.toString();
    }

    /** The first-level item to show as chosen when the picker opens. */
    public String getInitSelectText() {
        return initSelectText;
    }

    public void setInitSelectText(String initSelectText) {
        this.initSelectText = initSelectText;
    }

    /** The picker's height in pixels. */
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
