/*
 * Shows one comment as a row: init inflates item_doctor_detail_comment into this layout, looks up
 * its four child views and calls setUI, which copies the patient id, rating, time and text from
 * the held CommentInfo. init runs from the two-argument constructor or from onFinishInflate. The
 * one-argument constructor leaves the child views unset, so setComment needs init to have run
 * first.
 */
package com.bupt.pharmacyclient.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.model.CommentInfo;

public class CommentListItemView extends SNSItemView {

	private CommentInfo mComment;

	private TextView comment_authorName;
	private RatingBar comment_level;
	private TextView comment_time;
	private TextView comment_content;

	public CommentListItemView(Context context) {
		super(context);
	}

	public CommentListItemView(Context context, CommentInfo comment) {
		super(context);
		mComment = comment;
		init();
	}

	public void setComment(CommentInfo comment) {
		mComment = comment;
		setUI();
	}

	public CommentInfo getCommentInfo() {
		return mComment;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		init();
	}

	private void init() {
		// Clears earlier children, so a second call, such as from onFinishInflate after the
		// constructor, leaves one inflated row and not two.
		removeAllViews();
		View convertView = LayoutInflater.from(mContext).inflate(
				R.layout.item_doctor_detail_comment, null);
		convertView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		addView(convertView);

		comment_authorName = (TextView)convertView.findViewById(R.id.comment_authorName);
		comment_level = (RatingBar)convertView.findViewById(R.id.comment_level);
		comment_time = (TextView)convertView.findViewById(R.id.comment_time);
		comment_content = (TextView)convertView.findViewById(R.id.comment_content);
		

		setUI();
	}

	private void setUI() {
		if (mComment != null) {
			comment_authorName.setText(mComment.getPatient_id());
			comment_level.setRating(Float.valueOf(mComment.getLevel()));
			comment_time.setText(mComment.getTime());
			comment_content.setText(mComment.getContent());
		}

	}

}
