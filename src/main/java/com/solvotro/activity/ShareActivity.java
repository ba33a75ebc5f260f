/*
 * Two-tab picker for ten chart-pattern tiles. Mode 1 shows the rising set and mode 2 the falling
 * set, using the same ten ShareView tiles with their icons and labels swapped. Tapping a tab sets
 * the mode and reapplies the theme. Tapping a tile turns the tile's position and the mode into an
 * index from 0 to 19 and opens ShareDetailActivity with it. openShareDetail uses that index to
 * tell rising from falling, so the tile order in onClick, the label order in applyTheme and the
 * index ranges have to agree.
 */
package com.solvotro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solvotro.view.ShareView;

public class ShareActivity extends Activity implements OnClickListener {

    private ImageButton backButton;
    private TextView risingTab, fallingTab;
    private ShareView morningStarView, threeSoldiersView, vBottomView, wBottomView,
                      headShoulderBottomView, roundBottomView, islandBottomView,
                      ascendingTriangleView, dawnFlashView, sunriseView;
    /**
     * Starts at 1, so the rising set shows first; only the tab clicks change it.
     */
    private int mode = 1;// 1：看涨；2:看跌；

    /**
     * Rewrites both tabs and all ten tiles on each call, so it can run any number of times. The
     * views must already be found before onCreate's first call.
     */
    private void applyTheme() {
        // In mode 1, tab_2 gets the selected background with red text and tab_1 gets a red
        // background with white text; the other branch swaps these. Any mode other than 1 takes
        // the falling branch.
        if (1 == mode) {
            fallingTab.setBackgroundResource(
                    R.drawable.tab_selected_bg);
            risingTab.setBackgroundResource(
                    R.color.red);
            fallingTab.setTextColor(0xffFF0000);
            risingTab.setTextColor(0xffFFFFFF);
            morningStarView.setIcon(R.drawable.rise_morningstar);
            threeSoldiersView.setIcon(R.drawable.rise_threesoldier);
            vBottomView.setIcon(R.drawable.rise_v_bottom);
            wBottomView.setIcon(R.drawable.rise_w_bottom);
            headShoulderBottomView.setIcon(R.drawable.rise_head_shoulder);
            roundBottomView.setIcon(R.drawable.rise_round_bottom);
            islandBottomView.setIcon(R.drawable.rise_island_bottom);
            ascendingTriangleView.setIcon(R.drawable.rise_ascending_triangle);
            dawnFlashView.setIcon(R.drawable.rise_dawn_flash);
            sunriseView.setIcon(R.drawable.rise_sunrise);
            // The labels follow the same tile order as the indices in onClick, so the tile at
            // position n opens index n.
            morningStarView.setLabel("早晨十字星");
            threeSoldiersView.setLabel("红三兵");
            vBottomView.setLabel("V型底");
            wBottomView.setLabel("W底");
            headShoulderBottomView.setLabel("头肩底");
            roundBottomView.setLabel("圆底");
            islandBottomView.setLabel("岛型底");
            ascendingTriangleView.setLabel("上升三角形");
            dawnFlashView.setLabel("曙光初现");
            sunriseView.setLabel("旭日东升");
        }
        else {
            risingTab.setBackgroundResource(
                    R.drawable.tab_selected_bg);
            fallingTab.setBackgroundResource(
                    R.color.red);
            risingTab.setTextColor(0xffFF0000);
            fallingTab.setTextColor(0xffFFFFFF);
            morningStarView.setIcon(R.drawable.fall_morningstar);
            threeSoldiersView.setIcon(R.drawable.fall_threesoldier);
            vBottomView.setIcon(R.drawable.fall_v_bottom);
            wBottomView.setIcon(R.drawable.fall_w_bottom);
            headShoulderBottomView.setIcon(R.drawable.fall_head_shoulder);
            roundBottomView.setIcon(R.drawable.fall_round_bottom);
            islandBottomView.setIcon(R.drawable.fall_island_bottom);
            ascendingTriangleView.setIcon(R.drawable.fall_ascending_triangle);
            dawnFlashView.setIcon(R.drawable.fall_dawn_flash);
            sunriseView.setIcon(R.drawable.fall_sunrise);
            // The falling labels use the same tile positions, and their indices are offset by 10.
            morningStarView.setLabel("黄昏十字星");
            threeSoldiersView.setLabel("黑三兵");
            vBottomView.setLabel("V型顶");
            wBottomView.setLabel("W顶");
            headShoulderBottomView.setLabel("头肩顶");
            roundBottomView.setLabel("圆顶");
            islandBottomView.setLabel("岛型顶");
            ascendingTriangleView.setLabel("下降三角形");
            dawnFlashView.setLabel("乌云盖顶");
            sunriseView.setLabel("倾盆大雨");
        }
    }

    private void openShareDetail(int shareIndex) {
        String typeString;
        // Indices of 10 and above get the falling title and all others the rising title; for
        // example, 13 is falling and 3 is rising.
        if (shareIndex > 9) {
            typeString = "看跌形态";
        }
        else {
            typeString = "看涨形态";
        }
        Intent intent = new Intent(ShareActivity.this,
                ShareDetailActivity.class);
        intent.putExtra("title", typeString);
        // The index travels as the "type" extra, which ShareDetailActivity reads back as an int.
        intent.putExtra("type", shareIndex);
        startActivity(intent);
        overridePendingTransition(R.anim.zoomin,
                R.anim.zoomout);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Base index for the current mode: 0 for rising, 10 for falling. It is worked out before
        // the switch, so the tab and back clicks simply ignore it.
        int firstIndex;
        if (mode == 1) {
            firstIndex = 0;
        }
        else {
            firstIndex = 10;
        }
        switch (id) {
            case R.id.back_button:
                finish();
                break;

            case R.id.tab_1:
                mode = 1;
                applyTheme();
                break;

            case R.id.tab_2:
                mode = 2;
                applyTheme();
                break;

            // Tile index = firstIndex + position. For example, in mode 2 the w_bottom tile
            // (position 3) opens index 13.
            case R.id.morningstar_view:
                openShareDetail(firstIndex);
                break;

            case R.id.threesoldier_view:
                openShareDetail(firstIndex + 1);
                break;

            case R.id.v_bottom_view:
                openShareDetail(firstIndex + 2);
                break;

            case R.id.w_bottom_view:
                openShareDetail(firstIndex + 3);
                break;

            case R.id.head_shoulder_bottom_view:
                openShareDetail(firstIndex + 4);
                break;

            case R.id.round_bottom_view:
                openShareDetail(firstIndex + 5);
                break;

            case R.id.island_bottom_view:
                openShareDetail(firstIndex + 6);
                break;

            case R.id.ascending_triangle_view:
                openShareDetail(firstIndex + 7);
                break;

            case R.id.dawn_flash_view:
                openShareDetail(firstIndex + 8);
                break;

            case R.id.sunrise_view:
                openShareDetail(firstIndex + 9);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // Every tile and both tabs have to be found before applyTheme sets their icons, labels and
        // colours.
        morningStarView = (ShareView) findViewById(R.id.morningstar_view);
        threeSoldiersView = (ShareView) findViewById(R.id.threesoldier_view);
        vBottomView = (ShareView) findViewById(R.id.v_bottom_view);
        wBottomView = (ShareView) findViewById(R.id.w_bottom_view);
        headShoulderBottomView = (ShareView) findViewById(R.id.head_shoulder_bottom_view);
        roundBottomView = (ShareView) findViewById(R.id.round_bottom_view);
        islandBottomView = (ShareView) findViewById(R.id.island_bottom_view);
        ascendingTriangleView = (ShareView) findViewById(R.id.ascending_triangle_view);
        dawnFlashView = (ShareView) findViewById(R.id.dawn_flash_view);
        sunriseView = (ShareView) findViewById(R.id.sunrise_view);
        backButton = (ImageButton) findViewById(R.id.back_button);
        risingTab = (TextView) findViewById(R.id.tab_1);
        fallingTab = (TextView) findViewById(R.id.tab_2);

        applyTheme();

        // One listener serves every control; onClick tells them apart by view id.
        backButton.setOnClickListener(ShareActivity.this);
        risingTab.setOnClickListener(ShareActivity.this);
        fallingTab.setOnClickListener(ShareActivity.this);
        morningStarView.setOnClickListener(ShareActivity.this);
        threeSoldiersView.setOnClickListener(ShareActivity.this);
        vBottomView.setOnClickListener(ShareActivity.this);
        wBottomView.setOnClickListener(ShareActivity.this);
        headShoulderBottomView.setOnClickListener(ShareActivity.this);
        roundBottomView.setOnClickListener(ShareActivity.this);
        islandBottomView.setOnClickListener(ShareActivity.this);
        ascendingTriangleView.setOnClickListener(ShareActivity.this);
        dawnFlashView.setOnClickListener(ShareActivity.this);
        sunriseView.setOnClickListener(ShareActivity.this);
    }
}
