/*
 * Handler for a BannerAdapter: message 0 redraws the adapter through notifyDataSetChanged and
 * other codes do nothing. Any exception thrown while handling is swallowed.
 */
package com.example.xlwisschool.adapter;

import android.os.Handler;
import android.os.Message;

class BannerHandler
extends Handler
{
    final BannerAdapter adapter;

    BannerHandler(BannerAdapter bannerAdapter)
    {
        adapter = bannerAdapter;
    }

    @Override
    public void handleMessage(Message message)
    {
        try{
            switch(message.what)
            {
                default:
                    break;

                case 0:
                    adapter.self.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(message);
        } catch(Exception e) { }
    }
}
