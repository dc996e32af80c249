/*
 * Shows a grid of web tools, each made of a name, an icon and a URL. initViews creates the empty
 * toolItems list, buildTools fills it through addTool and hands it to a ToolAdapter, and
 * ToolsItemClickListener handles taps. The list must exist before buildTools runs, because addTool
 * appends to it.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.ToolAdapter;
import com.example.xlwisschool.bean.ToolsBean;

import java.util.ArrayList;

/**
 * 工具界面
 */
public class ToolsActivity extends Activity implements View.OnClickListener{

	/** 返回 */
	private RelativeLayout returnLayout;
	
	/** 存储显示数据源 */
	ArrayList<ToolsBean> toolItems;
	
	private GridView gridView;
	Intent intent;
	
	/**
	 * Scratch field: addTool points it at a new ToolsBean on every call, and the list keeps each
	 * one.
	 */
	private ToolsBean currentTool;
	
	public void initViews(){
		
		returnLayout = (RelativeLayout) findViewById(R.id.tool_return);
		returnLayout.setOnClickListener(this);
		
		gridView = (GridView) findViewById(R.id.tool_grid);
		toolItems = new ArrayList<ToolsBean>();
		// buildTools runs once here; a second call would append the same sixteen tools again, as
		// it never clears toolItems.
		gridView.setAdapter(new ToolAdapter(this, buildTools()));
		gridView.setOnItemClickListener(new ToolsItemClickListener(ToolsActivity.this));
	}
	
	/**
	 * 添加工具的方法
	 * @param toolname  工具名称
	 * @param toolImg	对应的工具图片
	 * @param url	工具对应的网址
	 */
    public void addTool(String toolname,int toolImg,String url){

    	// A new bean per call, so list entries are distinct objects even though currentTool is
    	// reused.
    	currentTool = new ToolsBean();
    	currentTool.name = toolname;
    	currentTool.icon = toolImg;
    	currentTool.url  = url;
    	toolItems.add(currentTool);
	}
    
    /**
     * 显示在工具类中的列表项
     * @return 返回存储工具的列表数据
     */
    public ArrayList<ToolsBean> buildTools(){
    	  // Grid order follows call order: sixteen tools, from this one down to the last addTool
    	  // below.
    	  addTool("成语大全", R.drawable.search_one,"http://www.hydcd.com/show/chengyudaquan.htm");
	      addTool("英文名大全",R.drawable.search_two,"http://ename.dict.cn/list/female");
	      addTool("花语大全", R.drawable.search_three,"http://www.douban.com/group/topic/9360903/");
	      addTool("电子地图", R.drawable.search_four,"http://ditu.cncn.com/");
	      addTool("菜谱大全",  R.drawable.search_five,"http://www.chinacaipu.com/");
	      addTool("天气预报", R.drawable.search_six,"http://www.weather.com.cn/html/weather/101250101.shtml");
			
	      addTool("免费算命", R.drawable.search_seven,"http://life.httpcn.com/sm.asp");
	      addTool("星座运势", R.drawable.search_eignt,"http://www.xingzuowu.com/astro/");
	      addTool("周公解梦", R.drawable.search_nine,"http://zhougongjiemeng.1518.com/");
	      addTool("在线签名设计", R.drawable.search_ten,"http://www.uustv.com/");
	      
	      addTool("话费充值查询", R.drawable.search_eleven,"http://qianbao.baidu.com/hd/huafei");
	      addTool("快递查询",  R.drawable.search_twelve,"http://www.kuaidi100.com/");
		  addTool("火车票查询", R.drawable.search_thirteen,"http://www.12306.cn/mormhweb/");
		  addTool("航班查询", R.drawable.search_fourteen,"http://flight.qunar.com/status/alphlet_order.jsp?ex_track=bd_aladding_flightsk_title");
		  addTool("汽车票查询", R.drawable.search_fifteen,"http://www.checi.org/");
		  
		  addTool("姓名测试", R.drawable.search_sixteen,"http://www.sheup.com/xingming_dafen.php");
		  
		  // Returns the field itself, so the adapter and the activity share one list.
		  return toolItems;
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tools); 
		
		/** 将当前的Activity放入到单例模式里面 */
		InitApplication.create(this).addActivity(this);
		// The activity is registered with the application list before its views are built; the
		// return button removes it again before finish.
		initViews();
	}
	
	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		
		case R.id.tool_return:
			/** 将当前的Activity从单例中移除 */
			InitApplication.create(this).removeActivity(this);
			finish();
			break;
		}
	}
}
