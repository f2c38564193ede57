/*
 * Lists stores under a header and a footer that show, add or edit one managed person, and sends
 * that person's add, edit, disable or delete requests. The remark field picks the mode: -1, the
 * default and what initShowPerson leaves, shows the person read-only, while initAddPerson sets
 * another value that makes the header editable and the rows selectable. The header saves its
 * holder so the footer's submit button can read the edited fields later, and the chosen stores are
 * the keys of the buinessids map. Every request goes through HomeMode with this adapter's handler,
 * which closes the loading dialog and reacts to success codes.
 */
package com.selbeza.shop.mine.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selbeza.shop.R;
import com.selbeza.shop.activity.SelectPhotoActivity;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.home.bean.Store;
import com.selbeza.shop.mine.activity.AddPersonActivity;
import com.selbeza.shop.mine.bean.PersonManage;
import com.selbeza.shop.mine.dialog.TipDialog;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺名listview
 *
 */
public class StoreNameListAdapter extends CommonAdapter<Store> {
    /**
     * Person being shown or edited; it must be set before a header or a view-mode footer is bound,
     * and in add mode it may be null.
     */
    private PersonManage personManage;
    /**
     * -1 means view mode, any other value means add or edit mode, and 3 means editing an existing
     * person; the value is also sent as the operation in addManagePerson.
     */
    private int remark = -1;
    /**
     * Header holder saved by header(); the footer's submit listener reads the EditTexts through
     * it, so the header must be bound before the button is tapped.
     */
    private ViewHolder holder1;
    /**
     * Values taken from the header fields; headimage is a local path or a server path, told apart
     * by whether it contains "/Content".
     */
    private String nickname, account, password, headimage;

    /**
     * Chosen stores keyed by business ID; body() only reads it for the check icon, and the footer
     * joins its keys into the submitted ID list.
     */
    private Map<String, Store> buinessids = new HashMap<>();

    public StoreNameListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Rebinds every row so the header reloads the avatar from the new path.
     */
    public void setHeadimage(String headimage) {
        this.headimage = headimage;
        notifyDataSetChanged();
    }

    /**
     * With remark 3 the person's password is blanked before the header copies it into the password
     * field, so personManage must not be null in that case.
     */
    public void initAddPerson(PersonManage personManage, int remark) {
        this.personManage = personManage;
        this.remark = remark;
        if (this.remark == 3) {
            personManage.setPassword("");
        }
    }

    public void initShowPerson(PersonManage personManage) {
        this.personManage = personManage;
    }

    public Map<String, Store> getBuinessids() {
        return buinessids;
    }

    /**
     * Holder type 0 is the header and 2 is the footer; any other type is a store row bound to
     * bean.
     */
    @Override
    public void convert(ViewHolder holder, Store bean) {
        if (holder.getType() == 2) {
            footer(holder);
        } else if (holder.getType() == 0) {
            header(holder);
        } else {
            body(holder, bean);
        }
    }

    private void body(final ViewHolder holder, final Store bean) {
        if (bean != null) {
            if (remark != -1) {
                // Position is the first index of this bean in the data list, worked out at bind
                // time and captured by the click listener.
                final int postion = this.getDatas().indexOf(bean);
                holder.setText(R.id.textView, bean.getBusinessName());
                // Row shows the chosen icon only when its business ID is a key in buinessids.
                if (buinessids.containsKey(bean.getBusinessID())) {
                    holder.setImageResource(R.id.iv_choose, R.drawable.choose);
                } else {
                    holder.setImageResource(R.id.iv_choose, R.drawable.unchoose);
                }
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One tap fires both onItemClick and onItemLongClick with the same
                        // position.
                        if (null != getOnItemClick()) {
                            getOnItemClick().onItemClick(postion);
                            getOnItemClick().onItemLongClick(postion);
                        }
                    }
                });
            } else {
                // View mode shows only the store name, with no icon update or click listener.
                holder.setText(R.id.textView, bean.getBusinessName());
            }
        }
    }

    private void header(final ViewHolder holder) {
        this.holder1 = holder;
        // Add or edit mode fills the header only when remark is 3, using the password already
        // blanked by initAddPerson.
        if (remark != -1) {
            if (remark == 3) {
                if (personManage != null) {
                    holder.setText(R.id.et_nickname, personManage.getNickname());
                    holder.setText(R.id.et_account, personManage.getUserName());
                    holder.setText(R.id.et_password, personManage.getPassword());
                }
            }
            holder.setOnClickListener(R.id.iv_head, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SelectPhotoActivity.class);
                    ((Activity) mContext).startActivityForResult(intent, 6);
                }
            });
            if (!StringUtils.isEmpty(headimage)) {
                // Paths without "/Content" load as local images, and others load from the network.
                if (!headimage.contains("/Content")) {
                    holder.setImageByUrlLocal(R.id.iv_head, headimage);
                } else {
                    holder.setImageByUrlNet(R.id.iv_head, headimage);
                }
            }
            // These are snapshots at bind time; the submit button reads the fields again when
            // tapped.
            nickname = ((EditText) holder.getView(R.id.et_nickname)).getText().toString();
            account = ((EditText) holder.getView(R.id.et_account)).getText().toString();
            password = ((EditText) holder.getView(R.id.et_password)).getText().toString();
        } else {
            // View mode uses personManage without a null check, so initShowPerson must come first.
            holder.setImageByUrlNet(R.id.iv_head, personManage.getHeadImg());
            holder.setText(R.id.tv_nick, personManage.getNickname());
            holder.setText(R.id.tv_account, personManage.getUserName());
            holder.setText(R.id.tv_password, personManage.getPassword());
        }
    }

    private void footer(ViewHolder holder) {
        if (remark != -1) {
            addPersonFooter(holder);
        } else {
            showPersonFooter(holder);
        }
    }

    private void showPersonFooter(ViewHolder holder) {
        // Deleted flag as 0 or 1, fixed when the footer is bound and reused by the disable
        // request.
        final int isdel = personManage.isDel() ? 1 : 0;
        holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
            @TargetApi(16)
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("personmanage", personManage);
                // Sends the person and operation code 3 to AddPersonActivity.
                bundle.putInt(
                        "KEY_OPER", 3);
                UIUtils.redirect((Activity) mContext, AddPersonActivity.class, bundle);
            }
        });
        // Status 1 shows the disable label and 0 the enable label; any other status leaves the
        // text unchanged.
        if (personManage.getUserStatus() == 1) {
            holder.setText(R.id.tv_disable, mContext.getString(R.string.disable));
        } else if (personManage.getUserStatus() == 0) {
            holder.setText(R.id.tv_disable, mContext.getString(R.string.able));
        }
        holder.setOnClickListener(R.id.tv_disable, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is shown before the confirmation dialog; cancel closes it,
                // and confirm shows it again for the request.
                ProgressDialogUtil.showLoading((Activity) mContext);
                // Status 1 asks to change to 0 and any other status asks for 1, both with
                // operation code 34.
                if (1 == personManage.getUserStatus()) {
                    showTipDialog(mContext.getString(R.string.dialog_disable_person), 34, 0, isdel);// 禁用
                } else {
                    showTipDialog(mContext.getString(R.string.dialog_able_person), 34, 1, isdel);
                }

            }
        });
        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete uses operation code 35, keeps the current status and sets the deleted
                // flag to 1.
                showTipDialog(mContext.getString(R.string.dialog_delet_person), 35, personManage.getUserStatus(), 1);
            }
        });
    }

    /**
     * The remark parameter hides the field and carries the operation code (34 or 35), not the
     * adapter mode; the request is sent only on confirm.
     */
    private void showTipDialog(String message, final int remark, final int userstatus, final int isDel) {
        final TipDialog dialog = new TipDialog(mContext, message);
        dialog.setCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressDialogUtil.dismiss((Activity) mContext);
                dialog.dismiss();
            }
        });
        dialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressDialogUtil.showLoading((Activity) mContext);
                // The result comes back to handler, which closes the loading dialog.
                HomeMode.getInstance().operManagePerson(handler, remark, userstatus, isDel, personManage.getCode());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void addPersonFooter(ViewHolder holder) {
        holder.setOnClickListener(R.id.btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are read again at tap time through the saved header holder, so later
                // edits are included.
                nickname = ((EditText) holder1.getView(R.id.et_nickname)).getText().toString();
                account = ((EditText) holder1.getView(R.id.et_account)).getText().toString();
                password = ((EditText) holder1.getView(R.id.et_password)).getText().toString();

                // Joins the chosen IDs in HashMap order with a trailing comma; keys "a" and "b"
                // give "a,b," or "b,a,".
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, Store> entry : buinessids.entrySet()) {
                    sb.append(entry.getKey()).append(",");
                }
                // Checks run in order: account, then password, then at least one store; nickname
                // may be empty.
                if (TextUtils.isEmpty(account)) {
                    UIUtils.showMessage(mContext.getString(R.string.tip_create_person_account));
                } else if (TextUtils.isEmpty(password)) {
                    UIUtils.showMessage("请填写密码");
                } else if (TextUtils.isEmpty(sb.toString())) {
                    UIUtils.showMessage(mContext.getString(R.string.tip_choose_person_store));
                } else {
                    String personid = null;
                    // In add mode without a person the ID stays null.
                    if (personManage != null) {
                        personid = personManage.getCode();
                    }
                    ProgressDialogUtil.showLoading((Activity) mContext);
                    // sb is non-empty here, so deleting the last comma is always valid and turns
                    // "a,b," into "a,b".
                    HomeMode.getInstance().addManagePerson(handler, remark, account,password, nickname, sb.deleteCharAt(sb.lastIndexOf(",")).toString(), personid, headimage);
                }
            }
        });
    }

    /**
     * Uses the no-argument Handler constructor, so it is tied to the Looper of the thread that
     * creates the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading dialog closes for every message, including failures.
            ProgressDialogUtil.dismiss((Activity) mContext);
            // Only what 0 counts as success; arg1 selects the message, with 2 for add, 3 for edit,
            // and 34 or 35 for status change or delete.
            switch (msg.what) {
                case 0:
                    switch (msg.arg1) {
                        case 2:
                            UIUtils.showMessage(mContext.getString(R.string.tip_add_successed));
                            AppManager.getAppManager().finishSomeActivity();
                            AppManager.getAppManager().setRefresh(true);
                            break;
                        // Case 34 has no break and runs on into case 35's shared success handling.
                        case 34:
                            //禁用
                        case 35:
                            //删除
                            UIUtils.showMessage(mContext.getString(R.string.oper_succ));
                            AppManager.getAppManager().finishSomeActivity();
                            AppManager.getAppManager().setRefresh(true);
                            break;
                        case 3:
                            UIUtils.showMessage(mContext.getString(R.string.tip_edit_successed));
                            AppManager.getAppManager().finishSomeActivity();
                            AppManager.getAppManager().setRefresh(true);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };


}
