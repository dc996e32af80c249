/*
 * Builds a popup list of city names. The constructor inflates the list layout and hands it to
 * PopupHelper with the anchor view, width and top margin. It then binds the given data through
 * SelectAdapter. Tapping an entry dismisses the popup and reports the chosen string to the
 * caller's handler as a message with code 200.
 */
package com.example.xlwisschool.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.SelectAdapter;
import com.example.xlwisschool.config.PopupHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：城市选择框 
 */
public class CityPopupMenu implements AdapterView.OnItemClickListener{
	private LayoutInflater inflater; 
	private View contentView; 
	private PopupHelper popup;; 
	private ListView listView; 
	private List<String> items; 
	private SelectAdapter adapter; 
	private Context context;
	private Handler handler;
	private Message message;
	
	public CityPopupMenu(Context context, View v,int width,int topMargin,Handler handler,ArrayList<String> data){
		this.context = context;
		this.handler = handler;
//		将布局文件转换成View对象
		inflater = LayoutInflater.from(context);
		contentView=inflater.inflate(R.layout.city_list_popmenu,null);
//		创建一个popup 框
		popup = new PopupHelper(context, contentView, v, width,topMargin); 
		listView=(ListView)contentView.findViewById(R.id.pop_list);
		listView.setOnItemClickListener(this);
		
		items = new ArrayList<String>();
		
		//绑定数据源和适配器
		items = data;
		adapter=new SelectAdapter(context,items);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(parent.getId() == R.id.pop_list){	
			popup.popupWindow.dismiss();
			//取得点击项对应的items并传递出去
			message = Message.obtain();
			// The receiving handler must match 200 to take the chosen city from obj.
			message.what = 200;
			message.obj = items.get(position).toString();
			handler.sendMessage(message);
		}
	}
}
