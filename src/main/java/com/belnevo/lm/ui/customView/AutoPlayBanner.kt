/*
 * Shows a swipeable image banner that advances itself every ten seconds and reports taps by image
 * index. setImages makes one Glide-loaded ImageView per bean and gives them to BannerPagerAdapter,
 * which fakes an endless pager by mapping each position onto imgList with a modulo. A Handler
 * message loop drives the auto-advance. Attaching restarts it when images exist, and detaching
 * cancels it.
 */
package com.belnevo.lm.ui.customView

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.belnevo.lm.R
import com.belnevo.lm.data.model.SlideBannerBean
import com.belnevo.lm.util.dp

import kotlinx.android.synthetic.main.auto_play_banner_layout.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class AutoPlayBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet ?= null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

  private var mBannerClickListener: BannerClickListener ?= null;

  /**
   * Milliseconds between automatic page advances, used for the first step and for every
   * rescheduled step.
   */
  private val deplay: Long = 10000L;

  /**
   * Shared page views that setImages appends to; the adapter, indicator and click index all take
   * positions modulo its size.
   */
  var imgList: ArrayList<ImageView> = ArrayList();

  // Moves the pager to the next page and schedules the following step
  private val handler = object : Handler() {
    override fun handleMessage(msg: Message): Unit {
      super.handleMessage(msg);
      banner_pager.let(fun (it: ViewPager): Unit {
        it.setCurrentItem(banner_pager.getCurrentItem().plus(1));
      });
      // Re-posting keeps the loop running; removeMessages(0) on detach is what stops it.
      sendEmptyMessageDelayed(0, deplay);
    }
  };

  init {
    addView(LayoutInflater.from(context).inflate(R.layout.auto_play_banner_layout, null));
  }

  override fun onAttachedToWindow(): Unit {
    super.onAttachedToWindow();
    if (imgList.isNotEmpty()) {
      // Dropping any pending message first keeps a single loop after repeated attaches.
      handler.removeMessages(0);
      handler.sendEmptyMessageDelayed(0, deplay);
    }
  }

  override fun onDetachedFromWindow(): Unit {
    handler.removeMessages(0);
    super.onDetachedFromWindow();
  }

  fun setImages(list: ArrayList<SlideBannerBean>): Unit {
    // Keeps the banner height at a fixed ratio of its width
    banner_layout.let(fun (it: RelativeLayout): Unit {
      var vto: ViewTreeObserver = it.getViewTreeObserver();
      vto.addOnPreDrawListener( object : ViewTreeObserver.OnPreDrawListener {
      override fun onPreDraw(): Boolean  {
        banner_layout.getViewTreeObserver().removeOnPreDrawListener(this);
      var params: ViewGroup.LayoutParams = banner_layout.getLayoutParams();
      // A banner 1000 px wide gets a height of 291 px. The listener removes itself first so the
      // resize runs only on the first pre-draw.
      params.height = banner_layout.getWidth().times(0.29154518.toFloat()).toInt();
      banner_layout.setLayoutParams(params);
      return true;
    }
    }
    );
    }
    );
    for (bean in list) {
      var imgView: ImageView = ImageView(context);
      imgView.setScaleType(ImageView.ScaleType.FIT_XY);
      Glide.with(context).load(bean.image).into(imgView);
      imgList.add(imgView);
    }
    banner_indicator.let(fun (it: BannerIndicator): Unit {
      it.size = list.size;
    });
    banner_pager.let(fun (it: ViewPager): Unit {
      it.setAdapter(BannerPagerAdapter());
    });
    banner_pager.let(fun (it: ViewPager): Unit {
      // Starts far from position 0 on an index that maps to the first image, so the user can also
      // swipe back. With 4 images this is 2000, and 2000 % 4 = 0.
      it.setCurrentItem(imgList.size.times(500));
    });
    banner_pager.let(fun (it: ViewPager): Unit {
      it.setPageMargin(10f.dp.toInt());
    });
    handler.sendEmptyMessageDelayed(0, deplay);
    banner_pager.let(fun (it: ViewPager): Unit {
      it.addOnPageChangeListener( object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(position: Int,
      positionOffset: Float,
      positionOffsetPixels: Int): Unit  {
      }
      override fun onPageScrollStateChanged(state: Int): Unit  {
      }
      override fun onPageSelected(position: Int): Unit  {
        // Converts the virtual page back to an image index; for example, page 2001 with 4 images
        // marks dot 1.
        banner_indicator.position = position % imgList.size;
      }
    }
    );
    }
    );
  }

  fun addOnBannerClickListener(listener: BannerClickListener): Unit {
    mBannerClickListener = listener;
  }

  /**
   * onPageSelected receives the image index of the tapped page, not the virtual pager position.
   */
  interface BannerClickListener : View.OnClickListener {
    fun onPageSelected(position: Int): Unit ;
  }

  inner class BannerPagerAdapter : PagerAdapter() {
    override fun isViewFromObject(view: View, `object`: Any): Boolean  {
      return view == `object`;
    }
    override fun instantiateItem(container: ViewGroup, position: Int): Any  {
      var targetView: View = imgList.get(position % imgList.size);
      // Many positions reuse one ImageView, which may still be in the container under another
      // position, and a View can have only one parent.
      if (targetView.getParent() != null && targetView.getParent() is ViewGroup) {
        (targetView.getParent() as ViewGroup).removeView(targetView);
      }
      targetView.onClick {
        // Nothing happens until addOnBannerClickListener has set a listener.
        mBannerClickListener?.let(fun (listener: BannerClickListener): Unit {
          listener.onPageSelected(position % imgList.size);
        });
      }
      container.addView(targetView);
      return targetView;
    }
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any): Unit  {
      // Page views are shared; they are detached again in instantiateItem
    }
    override fun getCount(): Int  {
      // Reports Int.MAX_VALUE pages (none when there are no images) so the pager never reaches an
      // end; each position maps to an image by modulo imgList.size.
      return if (imgList.isEmpty()) 0 else 0x7fffffff;
    }
  }
}
