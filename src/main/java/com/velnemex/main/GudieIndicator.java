/*
 * Draws a centred row of hollow circles as a page indicator, with a filled dot that slides along
 * the row as the pager scrolls. init sets the count, the left-most centre and both paints. update
 * turns a page position plus a fraction into a pixel offset and redraws, and onDraw paints nothing
 * when there are fewer than two pages.
 */
package com.velnemex.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velnemex.base.tools.ToolsSize;
import com.velnemex.xls.R;

/**
 * Description: 引导页下方指示器
 */
public class GudieIndicator extends View {
    private Paint mPaint;
    private Paint mPaint2;

    private int count;
    private int offSet;

    private static final float RADIUS = 8f;
    private static final float DISTANCE = 32f;
    private static int CENTER_X;
    private static final int CENTER_Y = 20;

    @Override
    protected void onDraw(Canvas canvas) {
        if (count < 2) {
            return;
        }
        //画白圈
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(CENTER_X + i * DISTANCE, CENTER_Y, RADIUS, mPaint);
        }
        //画移动小蓝点
        canvas.drawCircle(CENTER_X + offSet, CENTER_Y, RADIUS, mPaint2);
    }

    public void update(int position, float positionOffset) {
        if (count < 2) {
            return;
        }
        // Example: position 1 with offset 0.5 gives 32 + 16 = 48, halfway between the second and
        // third circles.
        offSet = (int) (DISTANCE * position + positionOffset * DISTANCE);
        invalidate();
    }

    public GudieIndicator(Context context, int count) {
        super(context);
        init(count);
    }

    /**
     * This constructor does not call init, so count stays 0 and nothing is drawn until init is
     * called.
     */
    public GudieIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int count) {
        this.count = count;
        // (count*2-2)*RADIUS is half the row span (count-1)*DISTANCE; for 3 circles it is 32, so
        // on a 1080-wide screen the centres fall at 508, 540 and 572.
        CENTER_X = (int) ((ToolsSize.getScreenWidth() / 2) - (count * 2 - 2) * RADIUS);
        //画笔白色
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(getResources().getColor(R.color.white));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        //画笔蓝色
        mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint2.setColor(getResources().getColor(R.color.blue_press));
    }
}
