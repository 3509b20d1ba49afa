/*
 * A countdown label for a code request. onClick starts a CountDownTimer that ticks every second,
 * disables the view and shows the remaining seconds followed by textafter. When the timer finishes
 * it re-enables the view and shows textbefore. initTimer only creates a timer when none exists, so
 * a new length takes effect only after destoryTimer has cleared the old one.
 */
package com.ixvazo.android.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimeText extends TextView {
    /**
     * The countdown length in milliseconds, 60 000 by default.
     */
    private long lenght=60*1000;
    private String textafter="S后重获";
    private String textbefore="获取验证码";
    private MyCountDownTimer timer;
    public TimeText(Context context) {
        super(context);
    }

    public TimeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initTimer(long millisUntil){
        this.lenght=millisUntil;
        // An existing timer is kept as it is, so the new length is stored but not used until
        // destoryTimer runs.
        if (timer==null){
            timer=new MyCountDownTimer(lenght,1000);
        }
    }

    public void destoryTimer(){
        // The length is reset to the 60-second default and the timer is dropped, so the next
        // onClick builds a fresh one.
        lenght=1000*60;
        if (timer!=null)
            timer.cancel();
        timer=null;

    }
    public void onClick(){
        initTimer(lenght);
        timer.start();
        setEnabled(false);
    }
    class MyCountDownTimer extends CountDownTimer{

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            TimeText.this.setEnabled(true);
            TimeText.this.setText(textbefore);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds are truncated by integer division: 59 999 ms remaining shows as "59"
            // followed by textafter.
            TimeText.this.setText(millisUntilFinished/1000+textafter);
        }
    }
}
