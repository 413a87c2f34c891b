/*
 * Shows a news item passed whole as a Serializable extra, filling the detail binding's image,
 * title, author, date and text. The join bar, tag layout and attachments are always hidden.
 * Without an ARG_NEWS_ITEM extra, the scroll view is hidden and nothing is filled.
 */
package mobi.ixtevan.raylibrary.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.databinding.ActivityNewsDetailBinding;
import mobi.ixtevan.raylibrary.object.NewsItem;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;

/**
 * One news item: the one attached to a post (ARG_NEWS_ITEM), shown with its image, title, author,
 * date and text; or one known only by its id (ARG_NEWS_ID, from a notification).
 */
public class NewsDetailActivity extends RayBaseActivity {

    public static final String ARG_NEWS_ITEM = "ARG_NEWS_ITEM";
    public static final String ARG_NEWS_ID = "ARG_NEWS_ID";

    private NewsItem newsItem;

    public static void openNewsItem(Context context, int newsId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra(ARG_NEWS_ID, newsId);
        context.startActivity(intent);
    }

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        newsItem = (NewsItem) getIntent().getSerializableExtra(ARG_NEWS_ITEM);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_news_detail;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return null;
    }

    @Override
    public String getGAName() {
        return "News Details";
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        ActivityNewsDetailBinding binding = ActivityNewsDetailBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        // Hidden before the null check so they stay hidden on every path.
        binding.layoutJoin.setVisibility(View.GONE);
        binding.idTagFlowLayout.setVisibility(View.GONE);
        binding.attachmentsView.setVisibility(View.GONE);
        if (newsItem == null) {
            binding.scrollView.setVisibility(View.GONE);
            return;
        }
        binding.newsImage.setImageUrl(newsItem.getImageUrl());
        // The image view is hidden when the item has no image URL.
        binding.newsImage.setVisibility(TextUtils.isEmpty(newsItem.getImageUrl()) ? View.GONE : View.VISIBLE);
        binding.newsTitle.setText(newsItem.getTitle());
        binding.author.setText(newsItem.getAuthor());
        // getPostedAt is scaled by 1000 before getDate, as survey times are. A value of zero or
        // below leaves the date blank.
        binding.date.setText(newsItem.getPostedAt() > 0 ? S.utils.getDate(newsItem.getPostedAt() * 1000) : "");
        binding.newsDescription.setText(newsItem.getDescription());
    }
}
