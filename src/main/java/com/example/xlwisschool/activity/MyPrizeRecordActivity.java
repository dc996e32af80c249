/*
 * Shows the user's prize records in an XListView, loaded page by page. A header row with column
 * titles is kept at index 0 of prizeList. Pull-to-refresh resets to page 1 and the header, while
 * load-more asks for the next page. Each load fills prizePara and starts a PrizeRecordTask.
 * finishLoading stops both list indicators and sets the refresh time text.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.ant.liao.GifView;
import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.PrizeAdapter;
import com.example.xlwisschool.bean.PrizeInfo;
import com.example.xlwisschool.model.input.PrizePara;
import com.example.xlwisschool.model.out.PrizeResult;
import com.example.xlwisschool.ui.xview.XListView;
import com.example.xlwisschool.ui.xview.XListViewListener;
import com.example.xlwisschool.util.PrefsUtil;

import java.util.ArrayList;

/**
 * 我的中奖记录
 */
public class MyPrizeRecordActivity extends Activity implements View.OnClickListener,XListViewListener {
    private RelativeLayout returnLayout;
    private String userCode = null;
    XListView listView;
    ArrayList<PrizeInfo> prizeList;
    PrizeAdapter adapter;
    private int pageIndex = 1;
    PrizePara prizePara;
    PrizeResult prizeResult;
    GifView loadingView;

    final void finishLoading(){
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }
    public void initViews(){
        returnLayout = (RelativeLayout)findViewById(R.id.recod_return);
        returnLayout.setOnClickListener(this);
        listView = (XListView)findViewById(R.id.record_list);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        loadingView = (GifView)findViewById(R.id.point_loading);
        loadingView.setGifImage(R.drawable.load);
        prizeList = new ArrayList<PrizeInfo>();
        userCode = PrefsUtil.getInstance(this).getUsername();
        // The header is an ordinary PrizeInfo whose fields hold the column titles, so it is laid
        // out like a record.
        headerInfo = new PrizeInfo();
        headerInfo.prize_name = "奖励";
        headerInfo.inputtime = "操作时间";
        prizeList.add(headerInfo);
        loadingView.setVisibility(View.VISIBLE);    //显示loading GIF
        // The first request is for page "1", with the loading GIF already visible.
        loadPage(pageIndex+"","");
    }
    /**
     * 分页加载用户中奖列表
     */
    public void loadPage(String page,String pagesize){
        prizePara = new PrizePara();
        prizePara.userid = PrefsUtil.getInstance(this).getUserId();
        prizePara.page = page;
        // Each request asks for 8 records per page.
        prizePara.pagesize = 8+"";
        new PrizeRecordTask(this).execute("");
    }

    /**
     * 将加载到的中奖记录放到list中
     */
    public void appendPrizes(ArrayList<PrizeInfo> prizes){
        // Records are appended after what is already listed. With the header plus one full page of
        // 8, page 2 starts at index 9.
        for(int i=0;i<prizes.size();i++){
            prizeList.add(prizes.get(i));
        }
    }

    private PrizeInfo headerInfo;   //表头
    @Override
    public void onRefresh() {
        pageIndex = 1;
        // The header is added back after clearing so that index 0 stays the title row.
        prizeList.clear();
        prizeList.add(headerInfo);
        // adapter is null until one is set, and the notify is skipped then.
        if (adapter != null) adapter.notifyDataSetChanged();
        loadPage(pageIndex+"","");
    }

    @Override
    public void onLoadMore() {
        // The index is raised before the request, so the first load-more after the initial load
        // asks for page 2.
        pageIndex += 1;
        loadPage(pageIndex+"","");
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.recod_return:
                InitApplication.create(this).removeActivity(this);
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.myself_prize_record);
        InitApplication.create(this).addActivity(this);
        initViews();
    }
}
