/*
 * The header starts at height 0 and grows as the user drags down at the top of the list. Releasing
 * above REFRESH_HEIGHT pixels holds the header at that height and calls onRefresh; otherwise it
 * collapses. Load more starts from a footer tap, or from an upward swipe of over REFRESH_HEIGHT
 * that ends with the last item visible, and only after setPullLoadEnable(true). The caller ends
 * each action with stopRefresh or stopLoadMore, which clear the busy flags that block repeats.
 */
package com.example.xlwisschool.ui.xview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-down refresh header (item position 0) and a "load more" footer.
 */
public class XListView extends ListView implements View.OnClickListener {

	private static final int REFRESH_HEIGHT = 60;
	private XListViewListener listener;
	private TextView headerView;
	private TextView footerView;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loadingMore;
	private String refreshTime = "";
	private float lastY = -1;
	private float downY;
	private int headerHeight;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerView, null, false);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, 20, 0, 20);
		footerView.setText("查看更多");
		footerView.setOnClickListener(this);
		footerView.setVisibility(View.GONE);
		addFooterView(footerView, null, false);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loadingMore = false;
		footerView.setText("查看更多");
	}

	private void setHeaderHeight(int height) {
		headerHeight = Math.max(0, height);
		AbsListView.LayoutParams params = (AbsListView.LayoutParams) headerView.getLayoutParams();
		params.height = headerHeight;
		headerView.setLayoutParams(params);
		if (refreshing) {
			headerView.setText("正在刷新...");
		} else {
			// The text changes once the header passes REFRESH_HEIGHT, to tell the user that
			// releasing will refresh.
			headerView.setText((headerHeight > REFRESH_HEIGHT ? "松开刷新数据" : "下拉刷新") + "  " + refreshTime);
		}
	}

	private void startLoadMore() {
		if (pullLoadEnable && !loadingMore && listener != null) {
			loadingMore = true;
			footerView.setText("正在加载...");
			listener.onLoadMore();
		}
	}

	@Override
	public void onClick(View v) {
		startLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			downY = lastY;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Allowing headerHeight > 0 lets an upward move shrink an open header; setHeaderHeight
			// clamps the height at 0.
			if (getFirstVisiblePosition() == 0 && !refreshing && (headerHeight > 0 || deltaY > 0)) {
				// The drag is damped by 1.8: a 135 px move adds 75 px, enough to pass 60, while
				// moves under 1.8 px add nothing after truncation. Returning true stops the list
				// from scrolling while the header resizes.
				setHeaderHeight(headerHeight + (int) (deltaY / 1.8f));
				return true;
			}
			break;
		// Covers ACTION_UP, ACTION_CANCEL and every other action.
		default:
			lastY = -1;
			if (headerHeight > 0 && !refreshing) {
				if (headerHeight > REFRESH_HEIGHT && listener != null) {
					refreshing = true;
					setHeaderHeight(REFRESH_HEIGHT);
					listener.onRefresh();
				} else {
					setHeaderHeight(0);
				}
			} else if (downY - ev.getRawY() > REFRESH_HEIGHT && getLastVisiblePosition() == getCount() - 1) {
				// getCount includes the header and the footer, so the last position is the footer;
				// downY minus the current Y above 60 means an upward swipe.
				startLoadMore();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
