/*
 * Shows the drawables in imgs as full-size pages of an ImgViewPager with a row of dot indicators.
 * The two- and three-argument constructors inflate the layout, build one ImageView per drawable
 * and attach a page-change listener; the one-argument constructor calls only super. Page changes
 * from swiping or from a handler message both go through selectTab, which moves the pager and
 * marks the matching dot. When a drag at the first or last page ends without settling, the
 * listener jumps to the opposite end, so the pages wrap around.
 */
package com.brinevan.sc.ui.widgt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinevan.sc.ui.adapter.ImgViewPager;
import com.brinevan.sc.ui.adapter.ImgViewPagerAdapter;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @照片轮播
 */
public class PhotosPlayLilayout extends LinearLayout {
	
	private Context context;
	private ImgViewPager viewPager;
	private LinearLayout dotsLilayout;
	private List<ImageView> imgList = new ArrayList<ImageView>();
	private int[] imgs = new int[]{R.drawable.a1,R.drawable.a3};
	/**
	 * Set true by the settling state and false by dragging; an idle state with it still false
	 * means a drag moved no page.
	 */
	private boolean autoPlayFlag = false;
	/**
	 * Next page index for autoPlay, wrapped to 0 when it equals the dot count.
	 */
	private int index = 0;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {  
        public void handleMessage(Message msg) {   
             switch (msg.what) {  
                   case 0:  
                	  int position = (Integer)msg.obj; 
                	  selectTab(position);
                       break;    
             }   
        }   
   };

	public PhotosPlayLilayout(Context context) {
		super(context);
	}
	
	public PhotosPlayLilayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	@SuppressLint("NewApi")
	public PhotosPlayLilayout(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context){
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.view_photos_play,this);
		viewPager = (ImgViewPager) view.findViewById(R.id.view_photos_play_imgviewpage);
		dotsLilayout = (LinearLayout) view.findViewById(R.id.view_photos_play_lilayout);
		initData();
		viewPager.setOnPageChangeListener(new ImagePagerChangeListener());
	}
	
	public void initData(){
		for (int j = 0; j < imgs.length; j++) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
			ImageView imageView = new ImageView(context);
			imageView.setLayoutParams(layoutParams);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setBackgroundResource(imgs[j]);
			imgList.add(imageView);
		}
		// A limit equal to the image count (2 here) keeps every page alive instead of recreating
		// them while swiping.
		viewPager.setOffscreenPageLimit(imgs.length);
		viewPager.setAdapter(new ImgViewPagerAdapter(imgList));
	}
	
	private void autoPlay(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				while(true){
					try {
						// The dot count stands for the page count, so it must match the number of
						// images.
						if(index == dotsLilayout.getChildCount()){
							index = 0;
						}
						handler.obtainMessage(0,index).sendToTarget();
						index++;
						Thread.sleep(4000);
					} catch (Exception e) {
						// An exception, such as an interrupt during sleep, ends the loop and the
						// thread.
						break;
					}
				}
			}
		}).start();
	}
	
	private void selectTab(int position){
		viewPager.setCurrentItem(position);
		// The dot row must have a child at every page position, as both the pager and the dots are
		// indexed by the same number.
		dotsLilayout.getChildAt(position).setBackgroundResource(R.drawable.dots_select);
    	for(int i = 0; i < dotsLilayout.getChildCount(); i++){
    		if(i != position){
    			dotsLilayout.getChildAt(i).setBackgroundResource(R.drawable.dots_unselect);
    		}
    	}
	}
	

	
	
	
	private class ImagePagerChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state) {  
	           case 0:  
	        	   // At idle without a settle, a drag at the last page goes to page 0 and one at
	        	   // page 0 goes to the last page; setCurrentItem itself settles, setting the
	        	   // flag, so the next idle does not jump back.
	        	   if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !autoPlayFlag){
	        		   viewPager.setCurrentItem(0);
	        	   }else if (viewPager.getCurrentItem() == 0 && !autoPlayFlag){
	        		   viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
	        	   }
	        	   break;  
	           case 1:
	        	   autoPlayFlag = false;
	               break;  
	           case 2: 
	        	   autoPlayFlag = true;
	               break;  
	       	}  
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			selectTab(position);
		}

	}
	
	
}
