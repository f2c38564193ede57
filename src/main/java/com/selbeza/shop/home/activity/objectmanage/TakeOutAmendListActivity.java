/*
 * An activity that hosts two list fragments in one container and switches between them with two
 * title tabs, moving an underline, swapping text colours and toggling the right-hand title button.
 * onCreate shows the amend-list fragment first, reusing fragments found by tag after recreation.
 * change() hides every fragment that exists, then adds or shows the chosen one, so one stays
 * visible at a time. The right title button forwards the incoming extras, plus an operation code,
 * to a detail screen.
 */
package com.selbeza.shop.home.activity.objectmanage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbeza.shop.R;
import com.selbeza.shop.home.fragment.ProgramListActivity;
import com.selbeza.shop.home.fragment.TakeOutListActivity;

/**
 * 改造与外卖列表共享界面
 *
 */
public class TakeOutAmendListActivity extends FragmentActivity implements
		View.OnClickListener {
	private LinearLayout back_ll,title_right;
	private RelativeLayout amend_rl,takeout_rl;
	/**
	 * fragment backs the "amend" tab and fragment1 the "takeout" tab; each stays null until its
	 * tab is first shown.
	 */
	private Fragment fragment,fragment1;
	private TextView amend_tv1,amend_tv2,takeout_tv1,takeout_tv2;
	/**
	 * Starts at -1 so the first tap on either tab passes the check in change; onCreate never sets
	 * it to 1, so a first tap on the amend tab re-runs hide and show on it.
	 */
	private int titleTabFlag=-1;//顶部导航条切换
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_takeoutamendlist);
		initView();
		FragmentManager fManager = getSupportFragmentManager();
		FragmentTransaction fTransaction = fManager.beginTransaction();
		fTransaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_right_out);
		// The fragment manager restores its fragments on recreation, so looking them up by tag
		// avoids adding a second copy over the restored one.
		if (savedInstanceState != null) {
			fragment = fManager.findFragmentByTag("amend");
			fragment1 = fManager.findFragmentByTag("takeout");
		}
		// Also hides a restored takeout fragment, so recreation always lands on the amend tab.
		hidtFragment(fTransaction);
		if (fragment == null) {
			fragment=new ProgramListActivity();
			fTransaction.add(R.id.takeoutamendlist_dispaly, fragment, "amend");
		} else {
			fTransaction.show(fragment);
		}
		fTransaction.commit();
	}

	private void initView() {
		back_ll=(LinearLayout)findViewById(R.id.title_left1);
		back_ll.setOnClickListener(this);
		amend_rl=(RelativeLayout)findViewById(R.id.title_rl_amend);
		amend_rl.setOnClickListener(this);
		amend_tv1=(TextView)findViewById(R.id.title_text_middle);
		amend_tv2=(TextView)findViewById(R.id.amend_line);
		amend_tv2.setVisibility(View.VISIBLE);
		takeout_rl=(RelativeLayout)findViewById(R.id.title_rl_takeout);
		takeout_rl.setOnClickListener(this);
		takeout_tv1=(TextView)findViewById(R.id.title_text_middle_takeout1);
		takeout_tv2=(TextView)findViewById(R.id.takeout_line);
		// These initial underline states match the amend tab being selected.
		takeout_tv2.setVisibility(View.INVISIBLE);
		title_right=(LinearLayout)findViewById(R.id.title_right1);
		title_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left1:
			finish();
			break;
		case  R.id.title_rl_amend:
			change(1);
			break;
		case R.id.title_rl_takeout:
			change(2);
			break;
		case R.id.title_right1:
			// Without start extras the tap does nothing.
			if (getIntent().getExtras() != null) {
				Intent intent = new Intent(TakeOutAmendListActivity.this,AmendDateilActivity.class);
				Bundle bundle = getIntent().getExtras();
				// The incoming extras bundle is changed in place, then copied into the new intent.
				bundle.putInt("OPERATION", 2);//操作
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 改变按钮
	 * @param flag
	 */
	private void change(int flag){
		// A repeat tap on the active tab returns before any transaction is begun.
		if (titleTabFlag == flag) {
			return;
		}
		FragmentManager fManager = getSupportFragmentManager();
		FragmentTransaction fTransaction = fManager.beginTransaction();
		switch (flag) {
		case 1:
			amend_tv2.setVisibility(View.VISIBLE);
			takeout_tv2.setVisibility(View.INVISIBLE);
			title_right.setVisibility(View.VISIBLE);
			amend_tv1.setTextColor(Color.WHITE);
			takeout_tv1.setTextColor(Color.BLACK);
			// The amend tab slides in with left-in and right-out animations, the takeout tab with
			// the mirrored pair.
			fTransaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_right_out);
			hidtFragment(fTransaction);
			if (fragment == null) {
				fragment = new ProgramListActivity();
				fTransaction.add(R.id.takeoutamendlist_dispaly, fragment, "amend");
			}else{
				fTransaction.show(fragment);
			}
			break;
		case 2:
			amend_tv2.setVisibility(View.INVISIBLE);
			takeout_tv2.setVisibility(View.VISIBLE);
			title_right.setVisibility(View.INVISIBLE);
			amend_tv1.setTextColor(Color.BLACK);
			takeout_tv1.setTextColor(Color.WHITE);
			fTransaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out);
			hidtFragment(fTransaction);
			if (fragment1 == null) {
				fragment1 = new TakeOutListActivity();
				fTransaction.add(R.id.takeoutamendlist_dispaly, fragment1, "takeout");
			}else{
				fTransaction.show(fragment1);
			}
			break;
		default:
			break;
		}
		fTransaction.commit();
		// Stored only after commit; a flag other than 1 or 2 commits an empty transaction and is
		// still stored.
		titleTabFlag=flag;//改变切换标识
	}

	/**
	 * Only hides; callers then add or show the wanted fragment in the same transaction before
	 * committing.
	 */
	private void hidtFragment(FragmentTransaction transaction) {
		if (fragment != null) {
			transaction.hide(fragment);
		}
		if (fragment1 != null) {
			transaction.hide(fragment1);
		}
	}

}
