/*
 * Shows the account page: a title bar with a change-password button, login and register links, and
 * a menu list whose rows depend on whether a user is logged in and on that user's operation
 * status. onResume rebuilds the shared mDatas list each time the page becomes visible. The
 * adapter's click, logout and head-image listeners call back into this fragment to open screens,
 * dial, share or log out. A head-image change goes to SelectPhotoActivity with request code 6 and
 * returns through onActivityResult. There an upload tagged 41 starts, and the handler's success
 * path stores the returned image on the current user and redraws the list.
 */
package com.selbeza.shop.mine.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.selbeza.shop.LoginActivity;
import com.selbeza.shop.R;
import com.selbeza.shop.RegisterActivity1;
import com.selbeza.shop.activity.SelectPhotoActivity;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.base.BaseFragment;
import com.selbeza.shop.base.BaseRecyclerAdapter;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.home.bean.HomeButton;
import com.selbeza.shop.mine.activity.AboutActivity;
import com.selbeza.shop.mine.activity.ClerkPeopleMainActivity;
import com.selbeza.shop.mine.activity.ComProblemActivity;
import com.selbeza.shop.mine.activity.FeedBackActivity;
import com.selbeza.shop.mine.activity.PersonManageActivity;
import com.selbeza.shop.mine.activity.SettingsActivity;
import com.selbeza.shop.mine.activity.UpdatePwdActivity;
import com.selbeza.shop.mine.adapter.MineAdapter;
import com.selbeza.shop.mine.dialog.TipDialog;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.UIUtils;
import com.selbeza.shop.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    private TextView loginBtn, resigest;
    private RecyclerView mRecyclerView;
    private MineAdapter adapter;
    private CircleImageView iv_head;

    /**
     * Labels and icons are parallel arrays: entry i of mLabels pairs with entry i of mImageIds
     * when onResume builds a row, so both must keep the same length and order. This set has eight
     * rows and is used when the user's operation status is "0".
     */
    private int[] mLabels = {R.string.clerk, R.string.business_phone, R.string.settings, R.string.recommend,
            R.string.problem_title, R.string.peoplemanager, R.string.feedback, R.string.about};
    private int[] mImageIds = {R.drawable.clerk, R.drawable.business_phone, R.drawable.settings,
            R.drawable.recommend, R.drawable.comproblem, R.drawable.manager, R.drawable.feedback,  R.drawable.about,};

    // 操作员
    private int[] mLabelsOpr = {R.string.clerk, R.string.business_phone, R.string.settings, R.string.recommend,
            R.string.problem_title,  R.string.feedback, R.string.about};
    /**
     * Row set for any other operation status. It has the same entries as above minus the
     * people-manager row, seven pairs, index-aligned with mLabelsOpr.
     */
    private int[] mImageIdsOpr = {R.drawable.clerk, R.drawable.business_phone, R.drawable.settings,
            R.drawable.recommend, R.drawable.comproblem,  R.drawable.feedback, R.drawable.about,};

    /**
     * Row list handed to the adapter in initView; onResume clears and refills this same list, then
     * notifies the adapter.
     */
    private List<HomeButton> mDatas = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initTitle() {
        mTitleLeft.setVisibility(View.GONE);
        mTitleRight.setVisibility(View.VISIBLE);
        mTitleTextMiddle.setText(getActivity().getString(R.string.main_task_bar_mine));
        mTitleTextRight.setText(getActivity().getString(R.string.update_password));
        // Both the right title container and its text get this fragment as listener, and onClick
        // sends either id to UpdatePwdActivity; onResume hides the container when nobody is logged
        // in.
        mTitleRight.setOnClickListener(this);
        mTitleTextRight.setOnClickListener(this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        loginBtn = (TextView) view.findViewById(R.id.tv_login);
        loginBtn.setOnClickListener(this);
        resigest = (TextView) view.findViewById(R.id.tv_resigest);
        resigest.setOnClickListener(this);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The list starts empty here; rows appear only once onResume runs with a logged-in user.
        adapter = new MineAdapter();
        adapter.setDatas(mDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        // 设置item点击事件
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // The value received as position is matched against drawable resource ids, not row
                // indexes, so the adapter must report the clicked row's image id. A row's icon
                // therefore decides its action, and a value matching no case does nothing.
                switch (position) {
                    case R.drawable.settings:
                        startActivity(SettingsActivity.class);
                        break;

                    case R.drawable.about:
                        startActivity(AboutActivity.class);
                        break;

                    case R.drawable.comproblem:
                        startActivity(ComProblemActivity.class);
                        break;

                    case R.drawable.feedback:
                        startActivity(FeedBackActivity.class);
                        break;

                    case R.drawable.business_phone:
                        businessPhone();
                        break;

                    case R.drawable.recommend:
                        shareDialog();
                        break;

                    case R.drawable.clerk:
                        Intent intent = new Intent(getActivity(), ClerkPeopleMainActivity.class);
                        startActivity(intent);

                        break;

                    case R.drawable.manager:
                        startActivity(PersonManageActivity.class);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        adapter.setOnLogoutListener(new MineAdapter.OnLogoutListener() {
            @Override
            public void onLogout() {
                // Logout asks for confirmation first; cancel only closes the dialog.
                final TipDialog dialog = new TipDialog(getActivity(), getActivity().getString(R.string.logout_tip));
                dialog.setConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppManager.getAppManager().logout();
                        dialog.dismiss();
                        // onResume is called directly so the login check reruns at once, and the
                        // list and title button are updated to match the state after AppManager
                        // logout.
                        onResume();
                    }
                });
                dialog.setCancel(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        adapter.setOnUpdateHeadListener(new MineAdapter.OnUpdateHeadListener() {
            @Override
            public void onUpdate(CircleImageView v) {
                // The tapped head view is kept so onActivityResult can show the chosen picture in
                // it; request code 6 must match the case handled there.
                iv_head = v;
                startActivityForResult(SelectPhotoActivity.class, 6);
            }
        });
    }

    private void businessPhone() {
        final TipDialog tipDialog = new TipDialog(getActivity(), "010-5555-0100");
        tipDialog.setCancel(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
            }
        });

        tipDialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-5555-0100"));
                startActivity(intent);
                tipDialog.dismiss();
            }
        });

        tipDialog.show();
    }

    @Override
    protected void initHandler() {
        // This handler is passed to the upload request in onActivityResult: what 0 is a success
        // routed to successed, and what 1 only dismisses the loading dialog shown before the
        // upload.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        successed(msg);
                        break;

                    case 1:
                        ProgressDialogUtil.dismiss(getActivity());
                        break;
                }
            }
        };
    }

    private void successed(Message msg) {
        ProgressDialogUtil.dismiss(getActivity());
        // msg.arg1 tells which request succeeded; 41 is the tag passed to updateCommonImg in
        // onActivityResult. For it, the result value in the response text becomes the current
        // user's head image, and the list is redrawn so the adapter shows it. Any other tag only
        // dismisses the loading dialog.
        switch (msg.arg1) {
            case 41:
                UIUtils.showMessage("上传成功");
                ShopApplication.getIntance().getmUser().setHeadImg(NewJsonUtils.getResult(msg.obj.toString()));
                adapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Visibility and rows are recomputed on every resume, including the direct call after
        // logout.
        if (!UIUtils.isLogin()) {
            mRecyclerView.setVisibility(View.GONE);
            mTitleRight.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTitleRight.setVisibility(View.VISIBLE);

            // Clearing first keeps repeated resumes from appending duplicate rows. Example: status
            // "0" yields eight rows including people management, while status "1" yields the seven
            // operator rows.
            mDatas.clear();
            if(ShopApplication.getIntance().getmUser().getOperationStatus().equals("0")) {
                // The loop bound comes from the label array, so the icon array must be at least as
                // long.
                for (int i = 0, count = mLabels.length; i < count; i++) {
                    HomeButton temp = new HomeButton();
                    temp.setResourceId(mImageIds[i]);
                    temp.setTextId(mLabels[i]);

                    mDatas.add(temp);
                }
            } else {
                for (int i = 0, count = mLabelsOpr.length; i < count; i++) {
                    HomeButton temp = new HomeButton();
                    temp.setResourceId(mImageIdsOpr[i]);
                    temp.setTextId(mLabelsOpr[i]);

                    mDatas.add(temp);
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                startActivity(LoginActivity.class);
                break;

            case R.id.tv_resigest:
                Bundle bundle = new Bundle();
                // The register screen receives KEY_FROM set to "1", the same value
                // UserMode.registerOrFind checks for its operation 1 branch.
                bundle.putString("KEY_FROM", "1");
                startActivity(RegisterActivity1.class, bundle);
                break;

            // Both title-bar ids lead to the password screen, so a tap on the text or its
            // container behaves the same.
            case R.id.title_right:
                startActivity(UpdatePwdActivity.class);
                break;

            case R.id.title_text_right:
                startActivity(UpdatePwdActivity.class);
                break;
        }
    }

    private void shareDialog() {
        // The share panel is limited to these four targets.
        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
        };

        // The logo bitmap is decoded on each call and attached as the share image.
        UMImage image = new UMImage(getActivity(), BitmapFactory.decodeResource(getResources(), R.drawable.logo));
        // The callbacks only show a toast for success, failure or cancellation; nothing else
        // depends on the outcome.
        UMShareListener umShareListener = new UMShareListener() {
            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                UIUtils.showMessage("分享成功");
            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                UIUtils.showMessage("分享失败");
            }

            /**
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                UIUtils.showMessage("取消分享");
            }
        };

        // Text, title, target link and image are set before open() shows the panel, and the
        // listener receives the outcome.
        new ShareAction(getActivity()).setDisplayList(displaylist).withText("我在使用来宝商家开店！")
                .withTitle("来宝商家，你的移动掌上店铺").withTargetUrl("http://203.0.113.10:18000/laibaoShop.apk")
                .withMedia(image)
                .setListenerList(umShareListener)
                .open();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 6 from the head-image flow is handled, and only the presence of data
        // gates it. The path from key_photo_path is shown in iv_head at once, then the loading
        // dialog appears and the upload starts with 800 by 800 and tag 41. successed matches that
        // tag when the handler reports success.
        switch (requestCode) {
            case 6:
                if (data != null) {
                    String picName = data.getStringExtra("key_photo_path");
                    UIUtils.displayLocalImage(picName, iv_head);
                    ProgressDialogUtil.showLoading(getActivity());
                    // 上传图片
                    HomeMode.getInstance().updateCommonImg(handler, 800, 800, picName, "bsHead", 41);
                }
                break;
        }
    }
}
