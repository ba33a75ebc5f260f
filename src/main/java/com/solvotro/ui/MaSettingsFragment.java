/*
 * Lets the user pick exactly three of five moving-average indicators and keeps the choice as
 * booleans under the MA5 to MA60 keys in the private userInfo preferences. onCreateView seeds
 * defaults on first run, loads the stored flags into the selections map and mirrors them in the
 * radio images. Taps on an item go through toggleIndicator, which never lets more than three be
 * on, and save and reset go through saveSettings, which writes only when exactly three are on.
 */
package com.solvotro.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.solvotro.view.ItemView;

import java.util.HashMap;
import java.util.Map;

public final class MaSettingsFragment extends Fragment implements View.OnClickListener{
	private Button saveButton;
	private SharedPreferences preferences;
	private ItemView ma5Item;
	private ItemView ma10Item;
	private ItemView ma20Item;
	private ItemView ma30Item;
	private ItemView ma60Item;
	private Button resetButton;
	/**
	 * Indicator key to Boolean; onCreateView fills all five keys and every later get unboxes
	 * without a null check, so no key may be removed.
	 */
	private Map selections;
	private View rootView;

	/**
	 * Counts selected flags and writes only on a count of exactly three; e.g. MA5 and MA20 alone
	 * give 2, so a toast appears and the stored flags stay as they were. commit writes
	 * synchronously before the success toast.
	 */
	private void saveSettings()
	{
		String[] maNames = new String[5];
		maNames[0] = "MA5";
		maNames[1] = "MA10";
		maNames[2] = "MA20";
		maNames[3] = "MA30";
		maNames[4] = "MA60";
		int countSelected = 0;
		for (int index = 0; index < maNames.length; index++)
		{
			Boolean selected = (Boolean)this.selections.get(maNames[index]);
			if (selected.booleanValue())
				countSelected++;
		}
		Boolean bool;
		if (countSelected == 3)
		{
			bool = Boolean.valueOf(true);
		}
		else
		{
			Toast.makeText(getActivity(), "请选择三个指标", Toast.LENGTH_SHORT).show();
			bool = Boolean.valueOf(false);
		}
		if (bool.booleanValue())
		{
			// Same lazy lookup as readPreference; mode 0 is Context.MODE_PRIVATE.
			if (this.preferences == null)
				this.preferences = getActivity().getSharedPreferences("userInfo", 0);
			SharedPreferences.Editor editor = this.preferences.edit();
			editor.putBoolean("MA5", ((Boolean)this.selections.get("MA5")).booleanValue());
			editor.putBoolean("MA10", ((Boolean)this.selections.get("MA10")).booleanValue());
			editor.putBoolean("MA20", ((Boolean)this.selections.get("MA20")).booleanValue());
			editor.putBoolean("MA30", ((Boolean)this.selections.get("MA30")).booleanValue());
			editor.putBoolean("MA60", ((Boolean)this.selections.get("MA60")).booleanValue());
			editor.commit();
			Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Turning an indicator off is always allowed, so fewer than three may be on until more are
	 * chosen; turning one on is refused when three are already on.
	 */
	private void toggleIndicator(ItemView itemView, String s)
	{
		Boolean selected = (Boolean)this.selections.get(s);
		if (selected.booleanValue())
		{
			itemView.setRightImage(R.drawable.radio_cancel);
			this.selections.put(s, Boolean.valueOf(false));
		}
		else
		{
			Boolean ma5 = (Boolean)this.selections.get("MA5");
			Boolean ma10 = (Boolean)this.selections.get("MA10");
			Boolean ma20 = (Boolean)this.selections.get("MA20");
			Boolean ma30 = (Boolean)this.selections.get("MA30");
			Boolean ma60 = (Boolean)this.selections.get("MA60");
			int total = 0 + (ma5.booleanValue() ? 1 : 0) + (ma10.booleanValue() ? 1 : 0) + (ma20.booleanValue() ? 1 : 0) + (ma30.booleanValue() ? 1 : 0) + (ma60.booleanValue() ? 1 : 0);
			Boolean bool;
			// E.g. with MA5, MA10 and MA20 on, tapping MA30 gives a total of 3, so a toast is
			// shown and nothing changes.
			if (total >= 3)
			{
				Toast.makeText(getActivity(), "只能选择三个指标，请先取消再选择", Toast.LENGTH_SHORT).show();
				bool = Boolean.valueOf(false);
			}
			else
			{
				bool = Boolean.valueOf(true);
			}
			if (bool.booleanValue())
			{
				itemView.setRightImage(R.drawable.radio_seleted);
				this.selections.put(s, Boolean.valueOf(true));
			}
		}
	}

	/**
	 * Returns the stored flag, or paramBoolean when the key has never been written.
	 */
	private boolean readPreference(String paramString, boolean paramBoolean)
	{
		if (this.preferences == null)
			this.preferences = getActivity().getSharedPreferences("userInfo", 0);
		return this.preferences.getBoolean(paramString, paramBoolean);
	}

	@Override
	public final void onClick(View paramView)
	{
		switch (paramView.getId())
		{
		default:
			break;
		case R.id.ma5:
			toggleIndicator(this.ma5Item, "MA5");
			break;
		case R.id.ma10:
			toggleIndicator(this.ma10Item, "MA10");
			break;
		case R.id.ma20:
			toggleIndicator(this.ma20Item, "MA20");
			break;
		case R.id.ma30:
			toggleIndicator(this.ma30Item, "MA30");
			break;
		case R.id.ma60:
			toggleIndicator(this.ma60Item, "MA60");
			break;
		case R.id.savel:
			saveSettings();
			break;
		// Reset restores the default trio MA5, MA10, MA20; that is exactly three on, so the
		// saveSettings call after it always writes.
		case R.id.reset:
			this.selections.put("MA5", Boolean.valueOf(true));
			this.selections.put("MA10", Boolean.valueOf(true));
			this.selections.put("MA20", Boolean.valueOf(true));
			this.selections.put("MA30", Boolean.valueOf(false));
			this.selections.put("MA60", Boolean.valueOf(false));
			this.ma5Item.setRightImage(R.drawable.radio_seleted);
			this.ma10Item.setRightImage(R.drawable.radio_seleted);
			this.ma20Item.setRightImage(R.drawable.radio_seleted);
			this.ma30Item.setRightImage(R.drawable.radio_cancel);
			this.ma60Item.setRightImage(R.drawable.radio_cancel);
			saveSettings();
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle)
	{
		rootView = inflater.inflate(R.layout.fragment_marsetting2, viewGroup, false);
		this.ma5Item = ((ItemView)this.rootView.findViewById(R.id.ma5));
		this.ma10Item = ((ItemView)this.rootView.findViewById(R.id.ma10));
		this.ma20Item = ((ItemView)this.rootView.findViewById(R.id.ma20));
		this.ma30Item = ((ItemView)this.rootView.findViewById(R.id.ma30));
		this.ma60Item = ((ItemView)this.rootView.findViewById(R.id.ma60));
		this.saveButton = ((Button)this.rootView.findViewById(R.id.savel));
		this.resetButton = ((Button)this.rootView.findViewById(R.id.reset));
		this.ma5Item.setOnClickListener(this);
		this.ma10Item.setOnClickListener(this);
		this.ma20Item.setOnClickListener(this);
		this.ma30Item.setOnClickListener(this);
		this.ma60Item.setOnClickListener(this);
		this.saveButton.setOnClickListener(this);
		this.resetButton.setOnClickListener(this);
		// The first flag defaults to true, so only a fresh preferences file takes this branch,
		// which stores the default trio and clears the flag so later views keep the user's choice.
		Boolean first = Boolean.valueOf(readPreference("first", true));
		if (first.booleanValue())
		{
			if (this.preferences == null)
				this.preferences = getActivity().getSharedPreferences("userInfo", 0);
			SharedPreferences.Editor editor = this.preferences.edit();
			editor.putBoolean("MA5", true);
			editor.putBoolean("MA10", true);
			editor.putBoolean("MA20", true);
			editor.putBoolean("MA30", false);
			editor.putBoolean("MA60", false);
			editor.putBoolean("first", false);
			editor.commit();
		}
		this.selections = new HashMap();
		// These read defaults match the seeded values, so an unwritten key still yields the
		// default trio.
		boolean ma5 = readPreference("MA5", true);
		boolean ma10 = readPreference("MA10", true);
		boolean ma20 = readPreference("MA20", true);
		boolean ma30 = readPreference("MA30", false);
		boolean ma60 = readPreference("MA60", false);
		this.selections.put("MA5", Boolean.valueOf(ma5));
		this.selections.put("MA10", Boolean.valueOf(ma10));
		this.selections.put("MA20", Boolean.valueOf(ma20));
		this.selections.put("MA30", Boolean.valueOf(ma30));
		this.selections.put("MA60", Boolean.valueOf(ma60));
		this.ma5Item.setIcon(R.string.ma5);
		this.ma10Item.setIcon(R.string.ma10);
		this.ma20Item.setIcon(R.string.ma20);
		this.ma30Item.setIcon(R.string.ma30);
		this.ma60Item.setIcon(R.string.ma60);
		// All images start as unselected and only the stored true flags are switched on, keeping
		// each image in step with selections.
		this.ma5Item.setRightImage(R.drawable.radio_cancel);
		this.ma10Item.setRightImage(R.drawable.radio_cancel);
		this.ma20Item.setRightImage(R.drawable.radio_cancel);
		this.ma30Item.setRightImage(R.drawable.radio_cancel);
		this.ma60Item.setRightImage(R.drawable.radio_cancel);
		if (ma5)
			this.ma5Item.setRightImage(R.drawable.radio_seleted);
		if (ma10)
			this.ma10Item.setRightImage(R.drawable.radio_seleted);
		if (ma20)
			this.ma20Item.setRightImage(R.drawable.radio_seleted);
		if (ma30)
			this.ma30Item.setRightImage(R.drawable.radio_seleted);
		if (ma60)
			this.ma60Item.setRightImage(R.drawable.radio_seleted);
		return this.rootView;
	}
}
