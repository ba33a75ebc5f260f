/*
 * Full-screen, landscape-only result page for the finished GameSession.current. It fills its text
 * views from that session's accuracy, return rate, correct and total trade counts, and score, and
 * wires two buttons to restart and finish listeners. The back key is swallowed, so the screen is
 * left through its buttons. finishWithType hands a "type" string back to the caller under result
 * code 20.
 */
package com.solvotro.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solvotro.base.AccountManager;
import com.solvotro.base.GameSession;
import com.solvotro.base.Role;
import com.solvotro.base.UserInfo;

public class ReelResultActivity extends Activity {

    private GameSession gameSession;
    private UserInfo userSession;
    private AccountManager reelManager;
    private TextView timeView;
    private TextView correctRateView;
    private TextView scoreView;
    private TextView reelNameView;
    private TextView accuracyView;
    private ImageButton firstButton;
    private ImageButton secondButton;

    // Returns the given type to the caller and closes the screen
    static void finishWithType(ReelResultActivity activity, String type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        activity.setResult(20, intent);
        activity.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is removed and the fullscreen flag set before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // GameSession.current has to be set before this screen starts. onResultOpening runs before
        // the layout is inflated, and onResultShown runs only after every view is filled.
        gameSession = GameSession.current;

        userSession = UserInfo.getInstance(this);
        reelManager = AccountManager.getInstance();
        gameSession.onResultOpening();
        setContentView(R.layout.activity_reel_result);

        timeView = (TextView) this.findViewById(R.id.timeView);
        accuracyView = (TextView) this.findViewById(R.id.accuracyView);
        firstButton = (ImageButton) this.findViewById(
                R.id.first_button);
        secondButton = (ImageButton) this.findViewById(
                R.id.second_button);
        correctRateView = (TextView) this.findViewById(R.id.t_correctRate);
        scoreView = (TextView) this.findViewById(R.id.t_score);
        reelNameView = (TextView) this.findViewById(R.id.t_reelname);


        accuracyView.setText(String.valueOf(gameSession.getAccuracy()) + "%");
        // timeView shows the session's return rate followed by a percent sign.
        timeView.setText(String.valueOf(
                gameSession.getReturnRate()) + "%");

        // The reel name comes from the "reelname" intent extra.
        reelNameView.setText(getIntent().getExtras().getString("reelname"));


        // Shown as correct/total: 7 correct out of 10 trades gives "7/10".
        correctRateView.setText(String.valueOf(
                gameSession.getCorrectCount()) + "/"
                        + String.valueOf(gameSession.getTradeCount()));
        scoreView.setText(gameSession.getScore());

        firstButton.setOnClickListener(
                new ReelRestartClickListener(this));
        secondButton.setOnClickListener(
                new ReelFinishClickListener(this));

        gameSession.onResultShown();

        Role role = Role.OPERATOR;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it cannot dismiss this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        // Landscape is requested again on every resume, before super.onResume, whenever another
        // orientation is set.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A touch-down farther outside the window than the scaled window touch slop is consumed.
        // With a slop of 16, for example, a press at x = -20 returns true; presses inside the
        // bounds get the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            final int slop = ViewConfiguration.get(this).getScaledWindowTouchSlop();
            final View decor = getWindow().getDecorView();
            if (x < -slop || y < -slop || x > decor.getWidth() + slop || y > decor.getHeight() + slop) {
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

}
