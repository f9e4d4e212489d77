/*
 * Supplies a one-page custom emoji tab for the Rong emoticon panel. obtainTabPager records the
 * current user and builds a ViewPager whose page is a grid of emoji images with captions. The grid
 * is fed by three resource arrays that are found by name and indexed alike: codes, images and
 * captions. A tap on a cell hands that cell's code, as a string, to the listener given to
 * setOnItemClickListener. The page indicator is inflated but kept hidden.
 */
package com.belnevo.lm.ui.im;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belnevo.lm.R;

import io.rong.imkit.emoticon.IEmojiItemClickListener;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.utilities.ExtensionHistoryUtil;
import io.rong.imlib.RongIMClient;

class LMEmotionTab implements IEmoticonTab {
    private LayoutInflater mLayoutInflater;
    /**
     * Drawable ids for the cells, indexed like codes; kept open while cells may still bind, and
     * recycled on the next initView.
     */
    private TypedArray array;
    private TypedArray strArray;
    private int selected = 0;
    private String mUserId;
    /**
     * Emoji codes by cell position: a tap on the fourth cell sends codes[3].
     */
    private int[] codes;
    private LinearLayout mIndicator;
    private IEmojiItemClickListener mOnItemClickListener;

    public LMEmotionTab() {
    }

    public IEmojiItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(IEmojiItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public Drawable obtainTabDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.lm_tab_emoji);
    }

    @Override
    public View obtainTabPager(Context context) {
        // Read on each build so the saved emoji position is looked up for the user logged in now.
        mUserId = RongIMClient.getInstance().getCurrentUserId();
        return initView(context);
    }

    private View initView(Context context) {
        codes = context.getResources().getIntArray(context.getResources().getIdentifier("lm_emoji_code", "array", context.getPackageName()));
        // The typed arrays from an earlier build are recycled before being replaced, so a second
        // build does not leave them open.
        if (array != null) {
            array.recycle();
        }
        if (strArray != null) {
            strArray.recycle();
        }
        array = context.getResources().obtainTypedArray(context.getResources().getIdentifier("lm_emoji_res", "array", context.getPackageName()));
        strArray = context.getResources().obtainTypedArray(context.getResources().getIdentifier("lm_emoji_description", "array", context.getPackageName()));
        // A single page; with EmojiAdapter fixed at 12 cells, only the first 12 entries of each
        // array are shown.
        int pageCount = 1;
        View view = LayoutInflater.from(context).inflate(R.layout.rc_ext_emoji_pager, null);
        final ViewPager pager = (ViewPager) view.findViewById(R.id.rc_view_pager);
        mIndicator = (LinearLayout) view.findViewById(R.id.rc_indicator);
        mIndicator.setVisibility(View.GONE);
        // Set before the adapter, since instantiateItem and getView inflate through this field.
        mLayoutInflater = LayoutInflater.from(context);
        pager.setAdapter(new EmojiPagerAdapter(pageCount));
        pager.setOffscreenPageLimit(1);
        // ViewPager keeps the item within 0 to count minus 1, so with one page any stored position
        // lands on page 0.
        pager.setCurrentItem(ExtensionHistoryUtil.getEmojiPosition(context, mUserId));
        return view;
    }

    private void initIndicator(int count, LinearLayout indicator) {
        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) mLayoutInflater.inflate(R.layout.rc_ext_indicator, null);
            imageView.setImageResource(R.drawable.rc_ext_indicator);
            indicator.addView(imageView);
        }
    }

    /**
     * Moves the highlight between dots; a negative index skips that side, and an index at or past
     * the child count aborts the whole change. With 3 dots, (1, 2) resets dot 1 and highlights dot
     * 2, while (1, 3) changes nothing.
     */
    private void onIndicatorChanged(int oldCurrentIndicator, int newCurrentIndicator) {
        int childCount = mIndicator.getChildCount();
        if (childCount <= 0 || oldCurrentIndicator >= childCount || newCurrentIndicator >= childCount) {
            return;
        }
        if (oldCurrentIndicator >= 0) {
            ImageView imageView = (ImageView) mIndicator.getChildAt(oldCurrentIndicator);
            imageView.setImageResource(R.drawable.rc_ext_indicator);
        }
        if (newCurrentIndicator >= 0) {
            ImageView imageView = (ImageView) mIndicator.getChildAt(newCurrentIndicator);
            imageView.setImageResource(R.drawable.rc_ext_indicator_hover);
        }
    }

    @Override
    public void onTableSelected(int position) {
    }

    private class EmojiPagerAdapter extends PagerAdapter {
        int count;

        public EmojiPagerAdapter(int count) {
            this.count = count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GridView gridView = (GridView) mLayoutInflater.inflate(R.layout.lm_emoji_grid_view, null);
            gridView.setAdapter(new EmojiAdapter(position));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid position indexes codes directly, so cell 0 sends codes[0];
                    // setOnItemClickListener must have been called before any tap.
                    mOnItemClickListener.onEmojiClick(String.valueOf(codes[position]));
                }
            });
            container.addView(gridView);
            return gridView;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity is the match.
            return view == object;
        }
    }

    private class EmojiAdapter extends BaseAdapter {
        int index;

        public EmojiAdapter(int position) {
            this.index = position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Only a new cell is inflated and given a holder; a recycled cell reuses the holder
            // stored in its tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.lm_emoji_item, null);
                viewHolder.emojiIV = (ImageView) convertView.findViewById(R.id.rc_ext_emoji_item);
                viewHolder.emoji_text = convertView.findViewById(R.id.emoji_text);
                convertView.setTag(viewHolder);
            }
            viewHolder = (ViewHolder) convertView.getTag();
            // Both lookups use the cell position, so cell 5 shows index 5 of array and strArray;
            // the stored page index plays no part.
            viewHolder.emojiIV.setImageDrawable(parent.getContext().getDrawable(array.getResourceId(position, -1)));
            viewHolder.emoji_text.setText(parent.getContext().getString(strArray.getResourceId(position, -1)));
            return convertView;
        }

        @Override
        public int getCount() {
            // Fixed cell count; each resource array needs at least 12 entries.
            return 12;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    private class ViewHolder {
        ImageView emojiIV;
        TextView emoji_text;
    }
}
