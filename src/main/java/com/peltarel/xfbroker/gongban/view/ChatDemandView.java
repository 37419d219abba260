/*
 * Renders a chat message that may embed demand references written as [demand_<id>]. setContent
 * puts the text around the tokens into a TextView and starts an OpenApi.getSingleDemandDetail
 * request for each token's id. Each response binds a card with picture and title lines, or with
 * the response's title when no demand could be read. The ViewSwitcher shows its first child while
 * a request is pending and its second once bound, and clicking the card follows the link for the
 * bound demand's type and id.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SySingleDemand;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatDemandView {
	protected Activity mActivity;
	private View mView;
	private TextView mContent;

	private LinearLayout mDemandHolder;
	private ImageView mDemandPhoto;
	private TextView mDemandTitle;
	private LinearLayout mDemandTitleHolder;
	private ViewSwitcher mVsDemand;

	private SySingleDemand mDemand;

	public ChatDemandView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(mActivity).inflate(R.layout.chat_demand,
				null);
		mContent = (TextView) mView.findViewById(R.id.tv_chat_content);
		mDemandHolder = (LinearLayout) mView
				.findViewById(R.id.ll_demand_holder);
		mDemandPhoto = (ImageView) mView.findViewById(R.id.iv_demand_pic);
		mDemandTitle = (TextView) mView.findViewById(R.id.tv_demand_title);
		mDemandTitleHolder = (LinearLayout) mView
				.findViewById(R.id.ll_demand_title_holder);
		mVsDemand = (ViewSwitcher) mView.findViewById(R.id.vs_demand);

		mDemandHolder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Does nothing until a demand is bound; a card showing only the fallback title
				// also has mDemand null.
				if (mDemand != null) {
					int type = mDemand.getTyi();
					UiHelper.jumpLink(mActivity, type, mDemand.getId());
				}
			}
		});
	}

	public View getView() {
		return mView;
	}

	public void setContent(String content) {
		// Case-insensitive match of "[demand_", one or more characters other than "]", and a
		// closing "]".
		Pattern p = Pattern.compile("\\[demand_[^\\]]+\\]",
				Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(content);
		int pos = 0;
		mContent.setText("");
		boolean hasTxt = false;
		while (m.find()) {
			// 判读是否含有文字
			if (m.start() > 0 && pos >= 0 && pos < m.start()) {
				mContent.append(content.subSequence(pos, m.start()));
				hasTxt = true;
			}
			// pos skips one extra character after each token: in "[demand_7] hi" the token ends at
			// 10, so copying resumes at 11 and gives "hi".
			pos = m.end() + 1;
			String str = m.group();
			// With CASE_INSENSITIVE a token such as "[DEMAND_7]" matches the pattern but fails
			// this case-sensitive check, so it is left out of the text and no request is made.
			if (str.startsWith("[demand_") && str.endsWith("]")) {
				// Strips the 8-character "[demand_" prefix and the closing bracket, e.g.
				// "[demand_7]" gives "7".
				str = str.substring(8, str.length() - 1);
				// Every token starts its own request, and all bind into the same single card, so
				// the last response to arrive decides what is shown.
				getDemand(str, false);
			}
		}
		if (pos >= 0 && pos < content.length()) {
			mContent.append(content.subSequence(pos, content.length()));
			hasTxt = true;
		}
		mContent.setVisibility(hasTxt ? View.VISIBLE : View.GONE);
	}

	private void bindDemand(SySingleDemand demand, String defaultTitle) {
		this.mDemand = demand;
		// Child 1 is the bound card; getDemand switches to child 0 while a request is pending.
		mVsDemand.setDisplayedChild(1);
		if (demand != null) {
			UiHelper.setImage(demand.getPic(), mDemandPhoto, null);
			mDemandPhoto.setVisibility(View.VISIBLE);
			// The layout's own mDemandTitle is re-added after clearing so it stays first, while
			// the extra title lines are new TextViews built on each bind.
			mDemandTitleHolder.removeAllViews();
			List<String> title = demand.getTi();
			if (title != null && !title.isEmpty()) {
				// The first line joins the type text and the first title entry with nothing
				// between them.
				mDemandTitle.setText(demand.getTy() + title.get(0));
				mDemandTitleHolder.addView(mDemandTitle);
				for (int i = 1; i < title.size(); i++) {
					TextView tv = new TextView(mActivity);
					tv.setText(title.get(i));
					tv.setTextColor(mActivity.getResources().getColor(
							R.color.content_text_color));
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);// 设置textview的文字大小
					tv.setMaxLines(1);
					tv.setEllipsize(TextUtils.TruncateAt.END);

					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					tv.setLayoutParams(lp);
					mDemandTitleHolder.addView(tv);
				}
			}
		} else {
			mDemandPhoto.setVisibility(View.GONE);
			mDemandTitleHolder.removeAllViews();
			mDemandTitle.setText(defaultTitle);
			mDemandTitleHolder.addView(mDemandTitle);
		}
	}

	private void getDemand(final String id, final boolean refresh) {
		if (StringUtils.isEmpty(id))
			return;
		mVsDemand.setDisplayedChild(0);
		OpenApi.getSingleDemandDetail(new ApiInputParams("Id", id),
				refresh, new ApiResponseBase() {

					@Override
					public void onResponse(boolean isCacheData,
							ApiBaseReturn apiReturn) {
						SySingleDemand demand = null;
						String defaultTitle = null;
						if (apiReturn != null) {
							demand = apiReturn.fromExtend(SySingleDemand.class);
							defaultTitle = apiReturn.getTitle();
						}
						// A missing demand on the first try leads to one retry with refresh true;
						// the retry binds whatever it gets, even null, so each id makes at most
						// two requests.
						if (demand != null || refresh) {
							bindDemand(demand, defaultTitle);
							return;
						}
						// 未取到数据时刷新重试一次
						getDemand(id, true);
					}
				});
	}
}
