/*
 * Lists chat conversations as plain text rows of their ids, read from the chat client's locally
 * known conversations. The list is rebuilt in every onResume, so coming back to the screen shows
 * conversations added in the meantime. The empty view appears when there are none.
 */
package com.selbeza.shop.chat.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.selbeza.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息（会话列表）
 */
public class ConversationListFragment extends Fragment {

    private ListView mListView;
    private TextView mEmptyView;

    public ConversationListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        // This screen has no back action, so the title's left view is hidden.
        view.findViewById(R.id.title_left).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.title_text_middle)).setText("消息");
        mListView = (ListView) view.findViewById(R.id.conversation_list);
        mEmptyView = (TextView) view.findViewById(R.id.conversation_empty);
        // ListView shows mEmptyView itself whenever the adapter has no items.
        mListView.setEmptyView(mEmptyView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        // ArrayAdapter takes a List, so the keys are copied into one. Row order follows the map's
        // iteration order.
        List<String> conversationIds = new ArrayList<String>(
                EMClient.getInstance().chatManager().getAllConversations().keySet());
        // A new adapter is set on every refresh, replacing the previous one.
        mListView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item_listdialog,
                R.id.item_listdialog_tv, conversationIds));
    }
}
