/*
 * Shows the chart-pattern picture for an index from 0 to 19, taken from the intent's "type" extra.
 * Previous and next buttons step the index, and a play button opens GameActivity with it. Each
 * showShare call also stores the index plus one in DataApplication.index and starts a new EXER
 * GameSession.
 */
package com.solvotro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotro.base.GameSession;
import com.solvotro.base.GameType;
import com.solvotro.base.Role;
import com.solvotro.service.DataApplication;
import com.solvotro.service.Tool;

public class ShareDetailActivity extends Activity implements OnClickListener {
	
	private ImageButton backButton,previousButton,playButton,nextButton;
	/**
	 * Ranges 0 to 9 for rising patterns and 10 to 19 for falling ones; it is -1 when the extra is
	 * absent.
	 */
	int shareIndex;
	private String title;
	private TextView titleView;
	private int shareDrawableId;
	private ImageView shareImage;
	private GameSession gameSession= null;
	/**
	 * The global index is one-based: shareIndex 13 stores 14.
	 */
	private void showShare(){
		//给全局index赋值
    	DataApplication.index = shareIndex+1;
    	// Clearing the singleton makes create build a fresh EXER session instead of returning
    	// the previous one.
    	GameSession.current= null;
    	//新建EXER类型的GameSession  shareIndex 是此时index
    	gameSession =GameSession.create(ShareDetailActivity.this, GameType.EXER, Role.PLAYER);
		// Previous is hidden at the first index of each set and next at the last: at 10 previous
		// disappears, and at 19 next does. Each hide branch leaves the other button as it was.
		if(shareIndex==0||shareIndex==10){
            previousButton.setVisibility(View.GONE);
        }else if(shareIndex==9||shareIndex==19){
        	nextButton.setVisibility(View.GONE);
        }else{
            nextButton.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.VISIBLE);
        }
		//根据shareIndex 从sharemap中取对应的图片
		shareDrawableId = (Integer) Tool.shareType.get(shareIndex+"");
		//给imageview设置图片
		shareImage.setImageDrawable(getResources()
				.getDrawable(shareDrawableId));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_detail);
		
		backButton = (ImageButton) findViewById(R.id.back_button);
		previousButton = (ImageButton)findViewById(R.id.previous_button);
		playButton = (ImageButton)findViewById(R.id.play_button);
		nextButton = (ImageButton)findViewById(R.id.next_button);
		titleView = (TextView) findViewById(R.id.title);
		shareImage= (ImageView) findViewById(R.id.shareimage);

		backButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
		Intent intent = getIntent();
		title = intent.getExtras().getString("title");
		shareIndex= intent.getExtras().getInt("type", -1);
		titleView.setText(title);
		//初始化shareType的map
		Tool.initShareMap();
		// initShareMap has to run before showShare, which looks up the picture using the index as
		// a string key.
		showShare();

	}

	@Override
	public void onClick(View view) {
		int id=view.getId();
		switch (id) {
		case R.id.back_button:
			finish();
			break;
		case R.id.previous_button:
			// Steps back one and reloads the picture, session and buttons for the new index.
			shareIndex--;
			showShare();
			break;
		case R.id.play_button:

			// When Tool.isFastDoubClick(1000) returns true, the press is dropped. Otherwise the
			// game starts with the current index and this screen closes.
			if (Tool.isFastDoubClick(1000)){
				return;
			}else	{
				Intent intent = new Intent(ShareDetailActivity.this,GameActivity.class);
				//我传的是表格的index
				intent.putExtra("type",shareIndex);
				startActivity(intent);
				finish();
			}

			break;
		case R.id.next_button:
			shareIndex=shareIndex+1;
			showShare();
			break;
		default:
			break;
		}
	}
}
