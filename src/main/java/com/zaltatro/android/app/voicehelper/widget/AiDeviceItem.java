/*
 * Settings row view that inflates a layout holding a left label, a value text and an arrow. It
 * fills them from XML attributes when these are given, and code can change each one afterwards.
 */
package com.zaltatro.android.app.voicehelper.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.child.AppResourceIds;

public class AiDeviceItem extends FrameLayout {

	private TextView leftLabel;
	private TextView valueText;
	private View arrowView;

	public AiDeviceItem(Context context) {
	    this(context,null);
	}
	public AiDeviceItem(Context context, AttributeSet attrs) {
	    this(context, attrs, 0);
	}
	
	public AiDeviceItem(Context context, AttributeSet attrs, int defStyleAttr) {
	    super(context, attrs, defStyleAttr);
	    initViews(context, attrs);

	}
	
	private void initViews(Context context, AttributeSet attrs) {
	    LayoutInflater.from(context).inflate(R.layout.bv, this);

		leftLabel = findViewById(R.id.es8);
		valueText = findViewById(R.id.es9);
		arrowView = findViewById(R.id.ey);
	    
	    // Indices 0, 1 and 2 of the styleable group are the label, the value and the arrow flag.
	    // The arrow is hidden unless the flag is true.
	    if (attrs != null) {
	        TypedArray a = context.obtainStyledAttributes(attrs,
	        		AppResourceIds.StyleableAttrs.attrGroup011);
	        
	        String labelText = a.getString(0);
	        String valText = a.getString(1);
	        boolean showArrow = a.getBoolean(2, false);
	        
	        leftLabel.setText(labelText);
	        valueText.setText(valText);
	        arrowView.setVisibility(showArrow ? VISIBLE : GONE);
	        
	        // The TypedArray is recycled once all three values are read.
	        a.recycle();
	    }
	}

	public void setLeftText(String text) {
	    leftLabel.setText(text);
	}

	public void setText(String text) {
	    valueText.setText(text);
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden arrow takes no space in the row.
	 */
	public void setShowArrow(boolean show) {
	    arrowView.setVisibility(show ? VISIBLE : GONE);
	}
}
