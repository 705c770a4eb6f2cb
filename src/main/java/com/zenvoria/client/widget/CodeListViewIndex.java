/*
 * A vertical index strip that draws the strings in code from top to bottom and reports the touched
 * one to a listener. Touch handling maps the Y position to a row using the same row height as
 * onDraw, calls the listener, and shows a centered popup with the chosen string; lifting the
 * finger closes the popup 800 ms later. Row 0 is handled apart: it is drawn at the left edge, a
 * down touch on it calls the listener directly with no popup, and moves onto it report nothing.
 * Only the three-argument constructor sets code and the listener.
 */
package com.zenvoria.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.constant.AppConstant;

import java.util.List;

/**
 * 城市首字母索引条
 */
public class CodeListViewIndex extends View {
    private final Paint paint = new Paint();
    private final Handler handler = new Handler();
    private final Context mContext;
    private int color;
    private int singleHeight = 0;
    private int height;
    private List<String> code;

    private PopupWindow mPopupWindow;
    private TextView mPopupText;
    private OnClickListenerCodeListViewIndex listener;

    /**
     * Row last reported in the current gesture, -1 when none; a touch reports again only when it
     * lands on a different row.
     */
    int choose = -1;
    /**
     * Posted by dismissPopup and removed whenever the popup is shown, so a new touch within 800 ms
     * keeps the popup open.
     */
    Runnable dismissRunnable = new Runnable() {

        @Override
        public void run() {
            if (mPopupWindow != null)
                mPopupWindow.dismiss();
        }
    };

    public CodeListViewIndex(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CodeListViewIndex(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CodeListViewIndex(Context context, List<String> code,
                             OnClickListenerCodeListViewIndex listener) {
        super(context);
        this.mContext = context;
        this.code = code;
        this.listener = listener;
        init();
    }

    private void init() {
        color = mContext.getResources().getColor(R.color.gray12);
    }

    public void onDraw() {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        height = getHeight();
        int width = getWidth();


        // Integer division gives each row height / count - 2; 520 px and 26 entries give 18 px,
        // and each baseline sits at the bottom of its row.
        singleHeight = height / code.size() - 2;
        //获取每一个字母的高度

        for (int i = 0; i < code.size(); i++) {
            // A tenth of the screen dpi, capped at 40: 320 dpi gives 32 and 480 dpi gives 40.
            int textSize = AppConstant.screenDensityDpi / 10;
            textSize = Math.min(textSize, 40);
            paint.setTextSize(textSize);
            paint.setColor(color);
            paint.setAntiAlias(true);
            // 设置字母的中心位置
            float xPos;
            if (i == 0) {
                xPos = 2;
            } else {
                xPos = width / 2 - paint.measureText(code.get(i)) / 2;
            }
            float yPos = singleHeight * i + singleHeight;

            canvas.drawText(code.get(i), xPos, yPos, paint);
            // reset clears every paint setting, which is why size, color and anti-aliasing are set
            // again on each pass.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        // The row hit by a touch uses the row height of onDraw (height / code count - 2), taken from
        // the current height, so it matches the drawn rows also before the first draw.
        // Touches above or below the drawn rows give c outside 0..size-1, which the checks below reject.
        final int c = (int) (y / (getHeight() / code.size() - 2));

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Row 0 reports straight to the listener, shows no popup and leaves choose
                // unchanged; other rows go through performItemClicked.
                if (oldChoose != c) {
                    if (c >= 0 && c < code.size()) {
                        if (c == 0) {
                            listener.onClick(code.get(0));
                        } else {
                            performItemClicked(c);
                            choose = c;
                            invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves onto row 0 report nothing.
                if (oldChoose != c && c > 0) {
                    if (c > 0 && c < code.size()) {
                        performItemClicked(c);
                        choose = c;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Clearing the choice lets the next down touch on the same row report again.
                choose = -1;
                dismissPopup();
                invalidate();
                break;
        }
        // Returning true consumes every event, so parent views do not receive these touches.
        return true;
    }

    private void showPopup(int item) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = mContext.getApplicationContext().getResources().getDisplayMetrics();
        // Pending dismissals are removed each time the popup is shown.
        handler.removeCallbacks(dismissRunnable);
        // The popup and its text view are created on the first show and reused; the window is 100
        // dp square, 150 px at density 1.5.
        if (mPopupWindow == null) {
            mPopupText = new TextView(getContext());
            mPopupText.setBackgroundColor(Color.GRAY);
            mPopupText.setTextColor(Color.CYAN);
            mPopupText.setTextSize(50);
            mPopupText.setGravity(Gravity.CENTER);
            mPopupWindow = new PopupWindow(mPopupText, (int) (dm.density * 100),
                    (int) (dm.density * 100));
        }
        String popText;
        if (item == 0) {
            popText = "热门";
        } else {
            popText = code.get(item);
        }

        mPopupText.setText(popText);
        // A popup that is already visible is refreshed with the new text rather than shown again.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.update();
        } else {
            mPopupWindow.showAtLocation(this.getRootView(), Gravity.CENTER, 0,
                    0);
        }
    }

    private void dismissPopup() {
        handler.postDelayed(dismissRunnable, 800);
    }

    private void performItemClicked(int item) {
        // With no listener nothing is reported and no popup is shown.
        if (listener != null) {
            listener.onClick(code.get(item));
            showPopup(item);
        }
    }

    public interface OnClickListenerCodeListViewIndex {
        public void onClick(String text);
    }

}
