/*
 * Draws a row of bars on a transparent SurfaceView, and the bars jump in height with a volume
 * value. surfaceCreated sizes and builds the bars from the view's dimensions, then starts a
 * DrawThread. That thread redraws every 150 ms using random heights based on the current volume,
 * until surfaceDestroyed stops it. volume and animating are volatile because the drawing thread
 * reads them while other threads write them.
 */
package com.daltato.machine.machine.voiceinput;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.content.ContextCompat;

import app.log.Logger;

import com.daltato.machine.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AudioView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * These are static, so every AudioView shares them, and the last surfaceCreated call sets
     * their values.
     */
    public static int barCount;
    public static int viewWidth;
    public static int maxBarHeight;
    public static int minBarHeight;
    public static int barWidth = 8;//每条柱形的宽度
    public static int barGap = 15;//每条柱形的间距

    public SurfaceHolder surfaceHolder;
    public volatile boolean animating;//是否正在进行动画
    public DrawThread animationThread;//重绘线程
    public Paint paint;
    public List<Bar> bars;
    public int width;
    public int height;

    public volatile int volume = 0;

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);

        animating = false;
        // Created but never started, so stopAnimation still has a thread to interrupt if the
        // surface never appeared.
        animationThread = new DrawThread();
        //拿到surfaceView的SurfaceHolder对象，并添加一个回调函数
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // With the surface on top and a transparent format, pixels cleared each frame show the
        // window behind the bars.
        this.setZOrderOnTop(true);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        //创建一个柱形集合
        bars=new ArrayList<>();

        width=getWidth();
        height=getHeight();

        viewWidth = width;
        // For example, a height of 300 px gives a minimum of 10 px and a maximum of 30 px.
        minBarHeight = (int) (height / 30f);
        maxBarHeight = (int) ((height / 20f) * 2);

        //创建并设置paint
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.blue));
        paint.setStyle(Paint.Style.FILL);


        //创建柱形
        createBars();
        //开始动画
        startAnimation();

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopAnimation();
    }

    public class DrawThread extends Thread {
        @Override
        public void run() {
            super.run();
            // draws at least once before checking the state
            do {
                drawBars();
                // An interrupt during sleep is caught here and clears the interrupted flag, so the
                // loop then ends only because animating is false.
                try {
                    sleep(150);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (animating&&!isInterrupted());
        }
    }

    public class Bar {
        public int width;//柱形的宽度
        public int height;//柱形的高度
        public int color;//柱形的颜色
        /**
         * Stays fixed, so each frame's height is computed from it instead of building on the
         * previous frame's height.
         */
        public int baseHeight;//柱形的最小高度

        public Bar(int width, int height) {
            this.width = width;
            this.height = height;
            this.color = Color.parseColor("#0099ff");
            this.baseHeight= height;//默认最小高度为bar的高度
        }
    }

    //创建柱形
    public final void createBars() {
        //根据控件宽度算出可以容纳bar数量
        barCount = viewWidth / (barWidth + barGap);

        // With viewWidth 460 there are 460 / 23 = 20 bars; even positions start short and odd
        // positions start tall.
        for (int i = 0; i < barCount; i++) {
            //把柱形添加到集合当中
            if (i % 2 == 0)
                bars.add(new Bar(barWidth, minBarHeight));
            else {
                bars.add(new Bar(barWidth, maxBarHeight));
            }
        }
    }

    public final Rect barRect(int position, Bar bar, int volume) {
        // With height 300, baseHeight 10 and volume 5, the height is 10 + 15 * 5 / 3.75 = 30.
        int barHeight = (int) (bar.baseHeight + height / 20f * volume / 3.75f);
        bar.height = barHeight;
        int left = (int) ((width - viewWidth) / 2f);
        int fixHeight = barHeight / 2;
        // Half-height is never below 5, so each bar is at least 10 px tall around the vertical
        // centre.
        fixHeight =  fixHeight < 5 ? 5 : fixHeight;
        // Bar i starts at i * (barWidth + barGap) and spans barWidth, so position 2 covers x 46 to
        // 54 when left is 0.
        return new Rect(left + position * barWidth + barGap * position, height / 2 - fixHeight,
                left + barWidth * (position + 1) + barGap * position, height / 2 + fixHeight);
    }

    //重绘柱形
    public final void drawBars() {
        Canvas canvas = null;
        try {
            // If lockCanvas returns null, drawColor throws, the exception is logged, and the
            // finally block skips the unlock.
            canvas = surfaceHolder.lockCanvas();
            //清空画布
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            if (animating) {
                int size = bars.size();
                Random random = new Random();
                // draw bars
                for (int i = 0; i < size; i++) {
                    // get height (randomly)
                    int vol = volume < 2 ? random.nextInt(10) : random.nextInt(volume);
                    // The random extra is 0 to 9 when volume is below 2, negative values included;
                    // otherwise it is 0 to volume - 1, which keeps nextInt's bound positive.
                    Rect rect = barRect(i, bars.get(i), volume + vol);
                    // draw square
                    canvas.drawRect(rect, paint);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            //保护代码，防止插入锁和解除锁不成对
            if (canvas != null) {
                try {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    Logger.error(e);
                }

            }
        }
    }

    public final void startAnimation() {
        animating = true;
        animationThread = new DrawThread();
        animationThread.start();
    }

    public final void stopAnimation() {
        // Cleared before the interrupt, because the sleep's catch may swallow the interrupt and
        // leave only this flag to end the loop.
        animating = false;
        animationThread.interrupt();
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
