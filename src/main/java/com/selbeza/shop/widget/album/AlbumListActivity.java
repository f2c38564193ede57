/*
 * Lists the device's local image folders and hands the chosen one to AlbumDetailActivity. The
 * image scan and adapter setup are queued on a Handler, so onCreate finishes before the list is
 * filled and shown. A folder tap forwards the folder name and the "num" extra with request code 1.
 * When that child returns and LocalImageHelper reports success, this screen also returns RESULT_OK
 * and closes, so the result reaches whoever started it.
 */
package com.selbeza.shop.widget.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.utils.ProgressDialogUtil;

public class AlbumListActivity extends BaseActivity {

	private ListView listView;
	private FolderAdapter adapter;
	/**
	 * Created while the activity is constructed, so posted work runs on that thread's looper after
	 * onCreate returns.
	 */
	private Handler myHandler = new Handler();
	private  int num=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_list_layout);
		initContent();
		// Read after initContent, which is fine because num is only used later, when a folder is
		// tapped.
		num=getIntent().getIntExtra("num", 0);
	}

	private void initContent() {
		listView = (ListView) findViewById(R.id.local_album_list);
		myHandler.post(new Runnable() {
			@Override
			public void run() {
				LocalImageHelper.getInstance().initImage();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// If the activity is closing by the time the scan finishes, the list and
						// dialog are left alone.
						if (isFinishing()) {
							return;
						}
						initAdapter();
						ProgressDialogUtil.dismiss(AlbumListActivity.this);
						listView.setVisibility(View.VISIBLE);
					}
				});
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent_ = new Intent(AlbumListActivity.this,
						AlbumDetailActivity.class);
				// Position indexes the adapter's folderNames list, so it stays valid only while
				// that list matches the rows shown.
				intent_.putExtra("local_folder_name",
						adapter.folderNames.get(position));
				intent_.putExtra("num", num);
				startActivityForResult(intent_, 1);
			}
		});
	}

	private void initAdapter() {
		adapter = new FolderAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initHandler() {

	}

	@Override
	protected void initTitle() {

	}

	@Override
	protected void initView() {

	}

	@Override
	protected void onDestroy() {
		// Drops a scan that has not started yet, so it does not run after the activity is gone.
		myHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches the request code passed at startActivityForResult for folder details.
		if (requestCode == 1) {
			if (LocalImageHelper.getInstance().isResultOk()) {
				setResult(Activity.RESULT_OK);
				finish();
			}
		}
	}
}
