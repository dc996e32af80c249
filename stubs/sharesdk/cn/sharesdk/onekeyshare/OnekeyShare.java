// Stand-in for ShareSDK: OnekeyShare, showing Android's ACTION_SEND chooser with the title, text and url set on it.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

/**
 * The chooser carries the title as subject and chooser title, and the text, followed by the url
 * when the text does not already hold it. ACTION_SEND has no place for the other settings, which
 * are accepted and left out.
 */
public class OnekeyShare {
	private String title;
	private String text;
	private String url;

	public void disableSSOWhenAuthorize() {
	}

	public void setNotification(int icon, String title) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	/**
	 * ShareSDK's OnekeyShare shows its own grid of share platforms; this one opens the system
	 * chooser instead, with no image or site.
	 */
	public void show(Context context) {
		String body = text == null ? "" : text;
		if (url != null && !body.contains(url))
			body = body.length() == 0 ? url : body + "\n" + url;
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, body);
		context.startActivity(Intent.createChooser(send, title));
	}
}
