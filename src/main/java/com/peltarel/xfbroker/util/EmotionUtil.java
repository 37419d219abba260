/*
 * Turns chat text into display form: a static table maps bracketed emotion tokens such as "[em_1]"
 * to drawable resource ids, and two filters swap picture and demand tokens for the plain labels
 * "[图片]" and "[需求]". getExpressionString finds every bracketed token and passes the text to
 * dealExpression. That method handles one picture or emotion token at a time, places an ImageSpan
 * over it, then calls itself from the end of that token to handle the rest. Tokens that are
 * neither pictures nor known emotions stay as plain text.
 */
package com.peltarel.xfbroker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.peltarel.xfbroker.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionUtil {
	
	// 表情图片id与表情名称的Map集合
	public static final HashMap<String, Integer> emotionMap = new HashMap<String, Integer>();
	
	static {
		// Runs once when the class loads and fills the map with 105 keys, "[em_1]" to "[em_105]".
		// Each key keeps its square brackets, so a token matched with its brackets can be looked
		// up as it is.
		emotionMap.put("[em_1]", R.mipmap.em_1);
		emotionMap.put("[em_2]", R.mipmap.em_2);
		emotionMap.put("[em_3]", R.mipmap.em_3);
		emotionMap.put("[em_4]", R.mipmap.em_4);
		emotionMap.put("[em_5]", R.mipmap.em_5);
		emotionMap.put("[em_6]", R.mipmap.em_6);
		emotionMap.put("[em_7]", R.mipmap.em_7);
		emotionMap.put("[em_8]", R.mipmap.em_8);
		emotionMap.put("[em_9]", R.mipmap.em_9);
		emotionMap.put("[em_10]", R.mipmap.em_10);
		
		emotionMap.put("[em_11]", R.mipmap.em_11);
		emotionMap.put("[em_12]", R.mipmap.em_12);
		emotionMap.put("[em_13]", R.mipmap.em_13);
		emotionMap.put("[em_14]", R.mipmap.em_14);
		emotionMap.put("[em_15]", R.mipmap.em_15);
		emotionMap.put("[em_16]", R.mipmap.em_16);
		emotionMap.put("[em_17]", R.mipmap.em_17);
		emotionMap.put("[em_18]", R.mipmap.em_18);
		emotionMap.put("[em_19]", R.mipmap.em_19);
		emotionMap.put("[em_20]", R.mipmap.em_20);
		
		emotionMap.put("[em_21]", R.mipmap.em_21);
		emotionMap.put("[em_22]", R.mipmap.em_22);
		emotionMap.put("[em_23]", R.mipmap.em_23);
		emotionMap.put("[em_24]", R.mipmap.em_24);
		emotionMap.put("[em_25]", R.mipmap.em_25);
		emotionMap.put("[em_26]", R.mipmap.em_26);
		emotionMap.put("[em_27]", R.mipmap.em_27);
		emotionMap.put("[em_28]", R.mipmap.em_28);
		emotionMap.put("[em_29]", R.mipmap.em_29);
		emotionMap.put("[em_30]", R.mipmap.em_30);
		
		emotionMap.put("[em_31]", R.mipmap.em_31);
		emotionMap.put("[em_32]", R.mipmap.em_32);
		emotionMap.put("[em_33]", R.mipmap.em_33);
		emotionMap.put("[em_34]", R.mipmap.em_34);
		emotionMap.put("[em_35]", R.mipmap.em_35);
		emotionMap.put("[em_36]", R.mipmap.em_36);
		emotionMap.put("[em_37]", R.mipmap.em_37);
		emotionMap.put("[em_38]", R.mipmap.em_38);
		emotionMap.put("[em_39]", R.mipmap.em_39);
		emotionMap.put("[em_40]", R.mipmap.em_40);
		
		emotionMap.put("[em_41]", R.mipmap.em_41);
		emotionMap.put("[em_42]", R.mipmap.em_42);
		emotionMap.put("[em_43]", R.mipmap.em_43);
		emotionMap.put("[em_44]", R.mipmap.em_44);
		emotionMap.put("[em_45]", R.mipmap.em_45);
		emotionMap.put("[em_46]", R.mipmap.em_46);
		emotionMap.put("[em_47]", R.mipmap.em_47);
		emotionMap.put("[em_48]", R.mipmap.em_48);
		emotionMap.put("[em_49]", R.mipmap.em_49);
		emotionMap.put("[em_50]", R.mipmap.em_50);
		
		emotionMap.put("[em_51]", R.mipmap.em_51);
		emotionMap.put("[em_52]", R.mipmap.em_52);
		emotionMap.put("[em_53]", R.mipmap.em_53);
		emotionMap.put("[em_54]", R.mipmap.em_54);
		emotionMap.put("[em_55]", R.mipmap.em_55);
		emotionMap.put("[em_56]", R.mipmap.em_56);
		emotionMap.put("[em_57]", R.mipmap.em_57);
		emotionMap.put("[em_58]", R.mipmap.em_58);
		emotionMap.put("[em_59]", R.mipmap.em_59);
		emotionMap.put("[em_60]", R.mipmap.em_60);
		
		emotionMap.put("[em_61]", R.mipmap.em_61);
		emotionMap.put("[em_62]", R.mipmap.em_62);
		emotionMap.put("[em_63]", R.mipmap.em_63);
		emotionMap.put("[em_64]", R.mipmap.em_64);
		emotionMap.put("[em_65]", R.mipmap.em_65);
		emotionMap.put("[em_66]", R.mipmap.em_66);
		emotionMap.put("[em_67]", R.mipmap.em_67);
		emotionMap.put("[em_68]", R.mipmap.em_68);
		emotionMap.put("[em_69]", R.mipmap.em_69);
		emotionMap.put("[em_70]", R.mipmap.em_70);
		
		emotionMap.put("[em_71]", R.mipmap.em_71);
		emotionMap.put("[em_72]", R.mipmap.em_72);
		emotionMap.put("[em_73]", R.mipmap.em_73);
		emotionMap.put("[em_74]", R.mipmap.em_74);
		emotionMap.put("[em_75]", R.mipmap.em_75);
		emotionMap.put("[em_76]", R.mipmap.em_76);
		emotionMap.put("[em_77]", R.mipmap.em_77);
		emotionMap.put("[em_78]", R.mipmap.em_78);
		emotionMap.put("[em_79]", R.mipmap.em_79);
		emotionMap.put("[em_80]", R.mipmap.em_80);
		
		emotionMap.put("[em_81]", R.mipmap.em_81);
		emotionMap.put("[em_82]", R.mipmap.em_82);
		emotionMap.put("[em_83]", R.mipmap.em_83);
		emotionMap.put("[em_84]", R.mipmap.em_84);
		emotionMap.put("[em_85]", R.mipmap.em_85);
		emotionMap.put("[em_86]", R.mipmap.em_86);
		emotionMap.put("[em_87]", R.mipmap.em_87);
		emotionMap.put("[em_88]", R.mipmap.em_88);
		emotionMap.put("[em_89]", R.mipmap.em_89);
		emotionMap.put("[em_90]", R.mipmap.em_90);
		
		emotionMap.put("[em_91]", R.mipmap.em_91);
		emotionMap.put("[em_92]", R.mipmap.em_92);
		emotionMap.put("[em_93]", R.mipmap.em_93);
		emotionMap.put("[em_94]", R.mipmap.em_94);
		emotionMap.put("[em_95]", R.mipmap.em_95);
		emotionMap.put("[em_96]", R.mipmap.em_96);
		emotionMap.put("[em_97]", R.mipmap.em_97);
		emotionMap.put("[em_98]", R.mipmap.em_98);
		emotionMap.put("[em_99]", R.mipmap.em_99);
		emotionMap.put("[em_100]", R.mipmap.em_100);
		
		emotionMap.put("[em_101]", R.mipmap.em_101);
		emotionMap.put("[em_102]", R.mipmap.em_102);
		emotionMap.put("[em_103]", R.mipmap.em_103);
		emotionMap.put("[em_104]", R.mipmap.em_104);		
		emotionMap.put("[em_105]", R.mipmap.em_105);
	}
	
	/**
	 * 获取表情索引
	 * @param key
	 * @return
	 */
	public static int getEmotionResId(String key){
		// Returns 0 when the key is absent, so "em_1" without brackets gives 0 while "[em_1]"
		// gives its resource id.
		int resId = 0;
		if(emotionMap.containsKey(key)){
			resId = emotionMap.get(key);
		}
		return resId;
	}
	
	/**
	 * 过滤图片
	 * @param text 原文本
	 * @return
	 */
	public static String replacePic(String text){
		// Whatever StringUtils.isEmpty accepts as empty is returned unchanged, with no regex work.
		if(StringUtils.isEmpty(text)){
			return text;
		}
		// Matches "[pic_" in any letter case, then one or more characters other than "]", then
		// "]". So "a[pic_x.jpg]b" becomes "a[图片]b", but "[pic_]" has nothing after the prefix and
		// stays.
		String expression = "\\[pic_[^\\]]+\\]";
		Pattern p = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(text);
		return m.replaceAll("[图片]");
	}
	
	/**
	 * 过滤需求
	 * @param text 原文本
	 * @return
	 */
	public static String replaceDemand(String text){
		if(StringUtils.isEmpty(text)){
			return text;
		}
		// Same form as the picture filter with the "[demand_" prefix, so "[DEMAND_12]" becomes
		// "[需求]".
		String expression = "\\[demand_[^\\]]+\\]";
		Pattern p = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(text);
		return m.replaceAll("[需求]");
	}
	
	/**
	 * 通过正则表达式来匹配字符串
	 * @param context 上下文变量
	 * @param str 要匹配的字符串
	 * @return
	 */
	public static SpannableString getExpressionString(Context context, String str) {  
		SpannableString spannableString = new SpannableString(str);
		
		//定义正则表达式
		String zhengze = "\\[[^\\]]+\\]";  
		// Matches any bracketed run of one or more non-"]" characters, for example "[em_3]",
		// "[pic_...]" or "[hello]". dealExpression decides what each match is.
		Pattern sinaPattern = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE);        
		try {
			// Any exception from parsing is dropped. The spans set before it remain on the
			// returned string.
			dealExpression(context, spannableString, sinaPattern, 0);
		} catch (Exception e) {}
		return spannableString;
	}
	
	/**
	 * 解析表情
	 * @param context
	 * @param spannableString
	 * @param patten
	 * @param start
	 * @throws Exception
	 */
	private static void dealExpression(Context context, SpannableString spannableString, Pattern patten, int start) throws Exception{
		// Each call, including each recursive one, builds a new matcher that scans from the start
		// of the text. The start argument is what skips tokens already handled.
		Matcher matcher = patten.matcher(spannableString);
		while(matcher.find()){
			// For "[em_1]hi[em_2]", the recursive call made with start 6 finds "[em_1]" at 0 and
			// skips it, then handles "[em_2]" at 8.
			String key = matcher.group();
			//跳过起始位置之前的匹配
			if(matcher.start() < start){ 
				continue; 
			}
			//如果是图片
			if(key.startsWith("[pic_")){
				// Five characters strip "[pic_", and the last one strips "]". Double quotes are
				// then removed, so "[pic_\"file:/x.jpg\"]" gives "file:/x.jpg". The prefix test is
				// case-sensitive, so "[PIC_x]" is instead looked up in the emotion map.
				String path = key.substring(5,key.length()-1).replace("\"", "");
				Bitmap bitmap = null;
				if(path.startsWith("file:")){
					// Drops the "file:" prefix before loading, with 200 passed as the size
					// argument. The bitmap then gets corners of radius 8.
					bitmap = ImageUtils.loadImage(path.substring(5), 200); 
					bitmap = ImageUtils.toRoundedCornerBitmap(bitmap, 8);
					if(bitmap != null){
						if(bitmap.getWidth() > 200){
							// Wide images are cut to 200 pixels wide, with the height kept in
							// proportion using integer maths: 400x300 gives 200x150. Corners are
							// rounded again after the clip.
							bitmap = ImageUtils.clipImage(bitmap, 200, bitmap.getHeight()*200 /bitmap.getWidth());
							bitmap = ImageUtils.toRoundedCornerBitmap(bitmap, 8);
						}
					}
				}
				// For a path that does not start with "file:", bitmap is still null when the
				// drawable is built.
				BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				// The token text is stored as the span's source, so the picture path can be read
				// back from the span later.
				ImageSpan imageSpan = new ImageSpan(drawable, key);
				int end = matcher.start() + key.length();
				// With EXCLUSIVE_EXCLUSIVE, text typed right before or after the token is not
				// taken into the span.
				spannableString.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
				
				if(end < spannableString.length()){
					// Handles the tokens after this one. No call is made when the token ends the
					// text.
					dealExpression(context, spannableString, patten, end);
				}
				// The recursive call has already handled every later token, so this loop must stop
				// here or it would visit them again.
				break;
			}
			// Unknown tokens such as "[hello]" get no span, and the search goes on to the next
			// match.
			if(!emotionMap.containsKey(key)){
				continue;
			}
			int resId = emotionMap.get(key);//通过上面匹配得到的字符串来生成图片资源id
			// A resource id of 0 sets no span, and the break below then ends the scan of this
			// call.
			if(resId != 0){
				
				ImageSpan imageSpan = new ImageSpan(context, resId); 
				int end = matcher.start() + key.length(); 
				//将该图片替换字符串中规定的位置中 
				spannableString.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
				if(end < spannableString.length()){
					//如果整个字符串还未验证完，则继续。。。
					dealExpression(context, spannableString,  patten, end);
				}
			}
			break;
		}
	}
	
}
