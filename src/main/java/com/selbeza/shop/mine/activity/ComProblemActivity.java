/*
 * Shows a list of common questions whose answers open and close on tap. onCreate asks HomeMode for
 * the problem list. The handler sends replies with what 0 to successed, which acts only on arg1 18
 * and builds one row per Problem inside ll_problem. Each row keeps its open or closed state in its
 * Problem object through isChoose/setChoose.
 */
package com.selbeza.shop.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.mine.bean.Problem;
import com.selbeza.shop.moderequest.HomeMode;

import java.util.List;

public class ComProblemActivity extends BaseActivity {

    @Bind(R.id.ll_problem)
    LinearLayout ll_problem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comproblem);
        // The list request is sent as soon as the layout is set, with "0" as its argument, and the
        // answer comes back through handler.
        HomeMode.getInstance().getProblemList(handler,"0");
    }

    @Override
    protected void initHandler() {
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only what 0 is handled; replies with any other what are dropped.
                switch (msg.what){
                    case 0 :
                        successed(msg);
                        break;
                }
            }
        };
    }

    private void successed(Message msg){
        switch (msg.arg1){
            case 18 :
                List<Problem> tempList = (List<Problem>) msg.obj;
                // Rows are appended to whatever ll_problem already holds, one per Problem in list
                // order. Nothing removes earlier rows.
                for (Problem problem:tempList) {
                    setView(problem);
                }
                break;
        }
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.problem_title));
    }

    @Override
    protected void initView() {

    }

    /**
     * Inflates one question row, fills in its title and answer, wires the tap toggle and adds the
     * row to ll_problem.
     */
    private void setView(final Problem problem){
        View convertView = LayoutInflater.from(this).inflate(R.layout.item_comproblem, null, false);
        LinearLayout ll_question = (LinearLayout) convertView.findViewById(R.id.ll_question);
        final ImageView iv_question = (ImageView) convertView.findViewById(R.id.iv_question);
        final TextView tv_question = (TextView) convertView.findViewById(R.id.tv_question);
        final TextView tv_answer = (TextView) convertView.findViewById(R.id.tv_answer);
        tv_question.setText(problem.getTitle());
        tv_answer.setText(problem.getContent());
        ll_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // problem.isChoose holds the row's open state for as long as that Problem object
                // lives. Opening shows the answer, the choose icon and a red title. Closing
                // restores the unchoose icon and a black title and hides the answer.
                if(!problem.isChoose()){
                    problem.setChoose(true);
                    iv_question.setBackgroundResource(R.drawable.choose);
                    tv_question.setTextColor(Color.RED);
                    tv_answer.setVisibility(View.VISIBLE);
                }else{
                    problem.setChoose(false);
                    iv_question.setBackgroundResource(R.drawable.unchoose);
                    tv_question.setTextColor(Color.BLACK);
                    tv_answer.setVisibility(View.GONE);
                }
            }
        });
        ll_problem.addView(convertView);
    }


}
