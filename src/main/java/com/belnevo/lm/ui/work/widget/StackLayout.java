package com.belnevo.lm.ui.work.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A pile of cards from an adapter: the top card follows a horizontal drag and, dragged far or fast
 * enough, flies off to that side; the next card comes up and the swipe listener is told. Page
 * transformers style each card by its place: 0 or below for the top card (minus how far it is
 * dragged, down to -1), 1, 2... for the cards under it (less the drag, as they move up).
 */
public class StackLayout extends FrameLayout {

    private static final int VISIBLE_COUNT = 3;

    private Adapter<?> mAdapter;
    private final List<PageTransformer> mTransformers = new ArrayList<>();
    private OnSwipeListener mOnSwipeListener;
    private int mCurrentItem;
    private final List<View> mCards = new ArrayList<>();

    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;

    private final Adapter.DataObserver mObserver = this::refresh;

    public StackLayout(Context context) {
        this(context, null);
    }

    public StackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 8;
    }

    public void setAdapter(Adapter<?> adapter) {
        if (mAdapter != null) mAdapter.mObserver = null;
        mAdapter = adapter;
        mCurrentItem = 0;
        if (adapter != null) adapter.mObserver = mObserver;
        refresh();
    }

    public Adapter<?> getAdapter() {
        return mAdapter;
    }

    public void addPageTransformer(PageTransformer... transformers) {
        mTransformers.addAll(Arrays.asList(transformers));
        transformCards(0f, true);
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    /** Position in the adapter of the card on top. */
    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** Rebuilds the visible cards from the adapter, top card last. */
    private void refresh() {
        removeAllViews();
        mCards.clear();
        if (mAdapter == null) return;
        int count = mAdapter.getItemCount();
        if (mCurrentItem > count) mCurrentItem = count;
        int last = Math.min(count, mCurrentItem + VISIBLE_COUNT);
        for (int pos = last - 1; pos >= mCurrentItem; pos--) {
            View card = mAdapter.createAndBind(this, pos);
            ViewGroup.LayoutParams lp = card.getLayoutParams();
            LayoutParams params = lp == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    : new LayoutParams(lp);
            addView(card, params);
            mCards.add(0, card);
        }
        transformCards(0f, true);
    }

    /** Styles the cards for a drag of the top card by progress (-1..1 of the width). */
    private void transformCards(float progress, boolean isSwipeLeft) {
        float amount = Math.min(1f, Math.abs(progress));
        for (int i = 0; i < mCards.size(); i++) {
            float position = i == 0 ? -amount : i - amount;
            for (PageTransformer t : mTransformers) t.transformPage(mCards.get(i), position, isSwipeLeft);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mCards.isEmpty()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mCards.isEmpty()) return false;
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(ev);
        View top = mCards.get(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - mDownX;
                if (!mDragging && Math.abs(dx) > mTouchSlop) mDragging = true;
                if (mDragging) {
                    top.setTranslationX(dx);
                    transformCards(dx / Math.max(1, getWidth()), dx < 0);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float dx = ev.getX() - mDownX;
                mVelocityTracker.computeCurrentVelocity(1000);
                float vx = mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                boolean fling = Math.abs(vx) > mMinFlingVelocity && Math.signum(vx) == Math.signum(dx);
                if (mDragging && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (Math.abs(dx) > getWidth() / 3f || fling)) {
                    swipeOut(top, dx < 0);
                } else {
                    top.animate().translationX(0).setDuration(200)
                            .setUpdateListener(a -> transformCards(top.getTranslationX() / Math.max(1, getWidth()),
                                    top.getTranslationX() < 0))
                            .start();
                }
                mDragging = false;
                return true;
            }
            default:
                return true;
        }
    }

    /** Flies the top card off to one side, then brings up the next one. */
    private void swipeOut(View top, boolean isSwipeLeft) {
        float target = (isSwipeLeft ? -1 : 1) * getWidth() * 1.5f;
        top.animate().translationX(target).setDuration(200).setUpdateListener(null)
                .withEndAction(() -> {
                    int swipedPos = mCurrentItem;
                    mCurrentItem++;
                    refresh();
                    if (mOnSwipeListener != null) {
                        int left = mAdapter == null ? 0 : mAdapter.getItemCount() - mCurrentItem;
                        mOnSwipeListener.onSwiped(top, swipedPos, isSwipeLeft, left);
                    }
                })
                .start();
    }

    /** Swipes the top card away as if dragged to one side. */
    public void doSlide(boolean isSwipeLeft) {
        if (!mCards.isEmpty()) swipeOut(mCards.get(0), isSwipeLeft);
    }

    /** Told when a card has left the pile. */
    public interface OnSwipeListener {
        void onSwiped(View swipedView, int swipedItemPos, boolean isSwipeLeft, int itemLeft);
    }

    /** Styles a card by its place in the pile (see StackLayout). */
    public abstract static class PageTransformer {
        public abstract void transformPage(View view, float position, boolean isSwipeLeft);
    }

    /** Holds a card's view. */
    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Makes and fills the cards. */
    public abstract static class Adapter<VH extends ViewHolder> {

        interface DataObserver {
            void onChanged();
        }

        DataObserver mObserver;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Rebuilds the pile after the data changed. */
        public final void notifyDataSetChanged() {
            if (mObserver != null) mObserver.onChanged();
        }

        View createAndBind(ViewGroup parent, int position) {
            VH holder = onCreateViewHolder(parent, getItemViewType(position));
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }
}
