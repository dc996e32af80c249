/*
 * Lists discussion members with a name and a round avatar. getView reuses rows through the tagged
 * holder, writes dis_name, and picks the avatar: the bundled user_chat_icon when img is null or
 * empty, otherwise img and the view go to the adapter's ImageLoader.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.DiscussBean;
import com.example.xlwisschool.util.ImageLoader;

import java.util.List;

public class DiscussAddAdapter  extends BaseAdapter
{
	private Context context;
    private List<DiscussBean> items;
    private DiscussBean currentItem;
    private ImageLoader imgloader;
    DiscussAddViewHolder holder;

    public DiscussAddAdapter(Context context, List<DiscussBean> itemList)
    {
        this.context = context;
        items = itemList;
        // One loader is made per adapter and shared by all its rows.
        imgloader = new ImageLoader(context);
    }

    public int getCount()
    {
        // A null list counts as empty, so the list shows no rows instead of failing here.
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position)
    {
        return items.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        holder = null;
        if(view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.discuss_add_item, null);
            holder = new DiscussAddViewHolder(this,view);
            view.setTag(holder);
        } else
        {
            holder = (DiscussAddViewHolder)view.getTag();
            view.setTag(holder);
        }
        currentItem = items.get(position);
        if(currentItem != null)
        {
            holder.nameText.setText(currentItem.dis_name);
            // The default icon is set explicitly because a reused row would otherwise keep the
            // avatar of the member it showed before.
            if(currentItem.img == null || currentItem.img.equals(""))
                holder.avatar.setImageResource(R.drawable.user_chat_icon);
            else
                imgloader.displayImage(currentItem.img, holder.avatar);
        }
        return view;
    }

}
