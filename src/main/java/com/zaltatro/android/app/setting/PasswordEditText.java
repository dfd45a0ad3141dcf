/*
 * Numeric password field that draws its own boxed input: a white background with a blurred
 * outline, passwordLength cells split by vertical lines, and one filled dot per typed character.
 * onDraw recomputes cellWidth first and then runs the background, divider and dot painters. All
 * three share one Paint and set its colour, style or stroke width before drawing. XML attributes
 * supply the colours, and refreshColors replaces them with skin or resource colours. Callers pass
 * text changes to onPasswordChanged, which redraws and notifies the PasswordFullListener when the
 * length reaches passwordLength.
 */
package com.zaltatro.android.app.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zaltatro.common.R;
import com.zaltatro.common.skinpro.entity.SkinColorKey;
import com.zaltatro.common.skinpro.manager.SkinManager;
import com.zaltatro.common.skinpro.widget.SkinUpdatable;
import com.zaltatro.common.utils.DeviceInfoUtil;

public class PasswordEditText extends EditText implements SkinUpdatable {
    //可见的输入密码的个数
    private int passwordLength = 4;
    private Paint paint;
    private int bgSize = 1;
    private int bgCorner = 0;
    private int divisionLineSize = 1;
    //密码输入框背景框颜色
    private int bgColor;

    //密码输入框分割线颜色
    private int divisionLineColor = bgColor;

    //密码的颜色
    private int passwordColor;
    private int passwordRadius = 4;

    //密码输入框每个框的宽度
    private int cellWidth;

    private boolean supportSkin = false;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        readAttributes(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Digits only and no cursor, because onDraw draws dots instead of the text and caret.
        setCursorVisible(false);
    }

    //自定义属性
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText);
        divisionLineSize = (int) typedArray.getDimension(R.styleable.PasswordEditText_divisionLineSize,
            DeviceInfoUtil.dp2px(divisionLineSize));
        passwordRadius = (int) typedArray.getDimension(R.styleable.PasswordEditText_passwordRadius,
            DeviceInfoUtil.dp2px(passwordRadius));
        bgSize = (int) typedArray.getDimension(R.styleable.PasswordEditText_bgSize,
            DeviceInfoUtil.dp2px(bgSize));
        bgCorner = (int) typedArray.getDimension(R.styleable.PasswordEditText_bgCorner,0);
        // Colour fallbacks chain: bgColor defaults to yellow, divisionLineColor to bgColor, and
        // passwordColor to divisionLineColor; skin support defaults to true here although the
        // field starts false.
        bgColor = typedArray.getColor(R.styleable.PasswordEditText_bgColor, Color.YELLOW);
        divisionLineColor = typedArray.getColor(R.styleable.PasswordEditText_divisionLineColor, bgColor);
        passwordColor = typedArray.getColor(R.styleable.PasswordEditText_passwordColor, divisionLineColor);
        supportSkin = typedArray.getBoolean(R.styleable.PasswordEditText_isSupportSkin, true);
        typedArray.recycle();
    }

    /**
     * 初始化paint
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        paint.setDither(true);//防抖动
    }

    public void setSupportSkin(boolean supportSkin) {
        this.supportSkin = supportSkin;
        // Colours are refreshed even when skin support is turned off, so XML colours are replaced
        // by the skin_line and skin_common_widget resources.
        refreshColors();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //经过计算可以得出N个输入框和N_1条的线的总宽度是当前控件的宽度，据此可以算出每个输入框的宽度
        cellWidth = (getWidth() - (passwordLength - 1) * divisionLineSize) / passwordLength;
        drawRoundBackground(canvas);
        drawDividers(canvas);
        drawPasswordDots(canvas);
    }

    private void drawRoundBackground(Canvas canvas) {
        // The same rect is filled white and then outlined in bgColor.
        RectF rectF = new RectF(bgSize, bgSize, getWidth() - bgSize, getHeight() - bgSize);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectF, bgCorner, bgCorner, paint);
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bgSize);
        paint.setAntiAlias(true);

        // An outer blur of radius 25 gives the outline a glow; with no corner the stroke is bgSize
        // wide, and with corners it is thinned to 0.5dp.
        paint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.OUTER));
        if (bgCorner == 0) {
            canvas.drawRect(rectF, paint);
        } else {
            paint.setStrokeWidth(DeviceInfoUtil.dp2px(0.5f));
            canvas.drawRoundRect(rectF, bgCorner, bgCorner, paint);
        }
        // The mask filter is cleared because the Paint is shared; otherwise the dividers and dots
        // would be blurred too.
        paint.setMaskFilter(null);
        paint.clearShadowLayer();
    }

    /**
     * 绘制已输入的部分 实心圆点
     */
    private void drawPasswordDots(Canvas canvas) {
        int inputLength = getText().length();//输入框输入的个数
        paint.setColor(passwordColor);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < inputLength; i++) {
            // The centre of cell i skips i lines and i cells, then adds half a cell plus bgSize.
            // With cellWidth 98, line size 2 and bgSize 1, i=0 gives 50 and i=1 gives 150.
            int cx = divisionLineSize * i + (cellWidth * i) + (cellWidth / 2) + bgSize;
            int cy = getHeight() / 2;
            canvas.drawCircle(cx, cy, passwordRadius, paint);
        }
    }

    /**
     * 绘制分割线
     */
    private void drawDividers(Canvas canvas) {
        paint.setStrokeWidth(divisionLineSize);
        paint.setColor(divisionLineColor);
        for (int i = 0; i < passwordLength - 1; i++) {
            // Line i sits after i+1 cells and i+1 line widths; with the numbers above, the first
            // line is at x=101. Each line is inset 10dp from the top and the bottom.
            float startX = (cellWidth) * (i + 1) + divisionLineSize * (i + 1) + bgSize;
            float startY = bgSize + DeviceInfoUtil.dp2px(10);
            float stopX = startX;
            float stopY = getHeight() - bgSize - DeviceInfoUtil.dp2px(10);
            canvas.drawLine(startX, startY, stopX, stopY, paint);
        }
    }

    @Override
    public void updateSkin() {
        // Skin changes recolour the field only when skin support is on.
        if (supportSkin) {
            refreshColors();
            invalidate();
        }
    }

    private void refreshColors() {
        if (supportSkin) {
            bgColor = SkinManager.getInstance().getColor(SkinColorKey.LINE);
            passwordColor = SkinManager.getInstance().getColor(SkinColorKey.COMMON_WIDGET);
            divisionLineColor = SkinManager.getInstance().getColor(SkinColorKey.LINE);
        } else {
            bgColor = getResources().getColor(R.color.skin_line);
            passwordColor = getResources().getColor(R.color.skin_common_widget);
            divisionLineColor = getResources().getColor(R.color.skin_line);
        }
    }

    /**
     * 监听EditText文本变化，同时去刷新绘制界面
     */
    public void onPasswordChanged(String inputContent) {
        // Over-long input returns early without redrawing. Input of exactly passwordLength
        // characters notifies the listener if one is set, and any length up to that limit redraws.
        if (inputContent.length() > passwordLength) {
            return;
        } else if (inputContent.length() == passwordLength && fullListener != null) {
            fullListener.onPasswordFull(inputContent);
        }
        //刷新界面
        invalidate();
    }

    private PasswordFullListener fullListener;

    /**
     * 密码输入完毕的监听器
     */
    public interface PasswordFullListener {
        /**
         * 输入位数达到密码长度时回调
         */
        void onPasswordFull(String psw);

    }

    public void setPasswordFullListener(PasswordFullListener listener) {
        this.fullListener = listener;
    }
}
