/*
 * Image view that hands its drawing to a BubbleShader, so the image is shown inside a rounded
 * speech-bubble shape with an arrow. The three constructors only pass through to ShaderImageView.
 */
package com.peltarel.xfbroker.shapeimageview;

import android.content.Context;
import android.util.AttributeSet;

import com.peltarel.xfbroker.shapeimageview.shader.BubbleShader;
import com.peltarel.xfbroker.sl.util.ShaderImageView;
import com.peltarel.xfbroker.sl.util.shader.ShaderHelper;

public class BubbleImageView extends ShaderImageView {
	public BubbleImageView(Context context) {
		super(context);
	}

	public BubbleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BubbleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public ShaderHelper createImageViewHelper() {
		return new BubbleShader();
	}
}
