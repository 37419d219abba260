/*
 * Highlights each occurrence of a substring in text already held by a SpannableStringBuilder,
 * giving every match its own color and pixel font size, then shows the builder in this TextView.
 */
package com.peltarel.xfbroker.sl.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AtTextView extends TextView {
    public AtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Indices are found in text but applied to builder, so builder must hold text at the same
     * positions; matches never overlap, since each search resumes after the end of the previous
     * match.
     */
    public  void setSpecifiedTextsColor(SpannableStringBuilder builder, String text, String special, int color,int fontSize) {
        String waitingFindString=text; //带查找的字符串
        //定义一个特殊字符的数组用于记录特殊字符在文本中出现的起始位置
        List<Integer> indexList = new ArrayList<Integer>();
        int currentIndex = 0; // 保存当前的特殊字符在文本中的起始位置
        int lastIndex = 0;// 保存当前的特殊字符在文本中的结束位置
        do {
            //记录特殊字符的串中起始位置
            currentIndex = waitingFindString.indexOf(special);
            if(currentIndex!=-1){  //如果找到则更新指针waitingFindString到currentIndex之后的部分
                // indexOf runs on the remainder, so lastIndex is added back: for text a@b@c and
                // special @, the matches land at 1 and then 3.
                currentIndex=currentIndex+lastIndex;
                indexList.add(currentIndex );
                lastIndex=currentIndex+special.length();
                waitingFindString=text.substring(lastIndex);
            } //如果没有找到currentIndex=-1，退出循环
        }while (currentIndex != -1);

        for (Integer index: indexList) {
            builder.setSpan(new ForegroundColorSpan(color), index,
                    index + special.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(fontSize), index,
                    index + special.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }
}
