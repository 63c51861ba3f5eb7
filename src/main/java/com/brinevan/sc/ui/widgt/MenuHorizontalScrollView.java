/*
 * Builds a horizontally scrolling row of tab labels from a list of strings, with a cursor image
 * under the selected label and two arrow buttons supplied by the caller. initMenu must run before
 * setTabSelection, isNext, onPrevious or onNext, since it inflates the layout and fills the label
 * list, cursor and per-label flags they read. Each label's click listener and the arrow methods
 * all go through setTabSelection, which recolors labels, scrolls, slides the cursor from the
 * previous tab, restyles the arrows and reports the index to the SelectTabMenuI callback. A
 * pre-draw listener on each label sizes the cursor once layout widths are known.
 */
package com.brinevan.sc.ui.widgt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.sc.util.DisplayUtil;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @加载菜单
 */
public class MenuHorizontalScrollView extends HorizontalScrollView {
	
	private LinearLayout contentLilayout;
	private ImageView cursorImgv;
	private ImageButton previousImgb;
	private ImageButton nextImgb;
	private List<TextView> tabMenuTxtList;
	private List<Boolean> initList;
	private Context context;
	
	//当前的Tab选择的菜单
	private int currentTabMenu;
	/**
	 * Only one listener is held; setting another replaces it, and null turns the callback off.
	 */
	private SelectTabMenuI selectTabMenuI;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {  
        public void handleMessage(Message msg) {   
             switch (msg.what) {  
                  case 0:  
                	  LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cursorImgv.getLayoutParams();
                	  layoutParams.width = (Integer)msg.obj;
                	  cursorImgv.setLayoutParams(layoutParams);
                	  break; 
             }   
        }   
   };
	
	
	public MenuHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MenuHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MenuHorizontalScrollView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * 初始化UI
	 * @param context
	 */
	private void init(Context context){
		this.context = context;
		
	}
	
	/**
	 * 初始化Tab菜单
	 * @param menuList
	 */
	@SuppressLint("UseValueOf") 
	public void initMenu(List<String> menuList, ImageButton previousImgb, ImageButton nextImgb){
		// Returning here happens before removeAllViews, so labels from an earlier call stay in
		// place and only the cursor is hidden.
		if(menuList == null || menuList.isEmpty()){
			if(cursorImgv != null){
				cursorImgv.setVisibility(View.GONE);
			}
			return;
		}
		this.previousImgb = previousImgb;
		this.nextImgb = nextImgb;
		// One flag per label, false until that label's first pre-draw, so the pre-draw work runs
		// once per label per initMenu.
		initList = new ArrayList<Boolean>();
		// Passing this as root attaches the inflated layout directly under this scroll view, in
		// place of the menu of an earlier call.
		removeAllViews();
		View menuview = LayoutInflater.from(context).inflate(R.layout.view_hori_menu,this);
		contentLilayout = (LinearLayout) menuview.findViewById(R.id.view_hori_menu_content_lilayout);
		cursorImgv = (ImageView) menuview.findViewById(R.id.view_hori_menu_cursor_imgv);
		tabMenuTxtList = new ArrayList<TextView>();
		
		for (int i = 0; menuList != null && i < menuList.size(); i++) {
			initList.add(new Boolean(false));
			//加入Menu
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			TextView tabItemTxt = TextViewFoctory.createTxt(context,menuList.get(i));
			// The Integer tag is the label's index; findViewWithTag in setTabSelection and the
			// cast in onClick both depend on it, and dividers carry no tag so lookups only match
			// labels.
			tabItemTxt.setTag(i);
			tabItemTxt.setOnClickListener(new MenuClickListener());
			tabMenuTxtList.add(tabItemTxt);
			contentLilayout.addView(tabItemTxt,params);
			//加入分割线
			if(i != menuList.size()-1){
				// Dividers go only between labels, so 3 labels give 5 children: label, divider,
				// label, divider, label.
				contentLilayout.addView(TextViewFoctory.createTxt(context,1,0));
			}
			
			ViewTreeObserver viewTreeObserver=tabItemTxt.getViewTreeObserver();
			viewTreeObserver.addOnPreDrawListener(new MenuOnPreDrawListener(tabItemTxt));
		}
	}
	
	/**
	 * TAB菜单选择
	 * @param index
	 */
	public void setTabSelection(int index){
		//Menu位置联动
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cursorImgv.getLayoutParams();    
		// index must be a label tag from 0 to size-1, or the lookup finds no view.
		layoutParams.width = contentLilayout.findViewWithTag(index).getWidth();	
		cursorImgv.setLayoutParams(layoutParams);
    	//Menu文本颜色设置
    	for (TextView txt: tabMenuTxtList) {
			txt.setTextColor(getResources().getColor(R.color.tab_gray));
		}
		if(!tabMenuTxtList.isEmpty() && tabMenuTxtList.size() > index){
			tabMenuTxtList.get(index).setTextColor(getResources().getColor(R.color.tab_blue));
		}
		
		//Menu滚动到当前位置
		View tabMenu = contentLilayout.findViewWithTag(index); 
		smoothScrollTo(tabMenu.getLeft(), 0); 
		
		// The start X is read from currentTabMenu before it is overwritten, so the cursor slides
		// from the old tab; e.g. old left 0, new left 120 slides it 0 to 120 px. currentTabMenu
		// starts at 0, so the first call slides from the first label.
		Animation animation = new TranslateAnimation(contentLilayout.findViewWithTag(currentTabMenu).getLeft(), contentLilayout.findViewWithTag(index).getLeft(), 0f, 0f);
		animation.setFillAfter(true); //设置一个动画效果执行完毕后，View对象保留在终止的位置。 
		animation.setDuration(300); //设置动画的过渡时间，单位是毫秒  
		cursorImgv.startAnimation(animation);
		currentTabMenu = index;
		
		//Menu按钮样式
		if(index == 0){
			previousImgb.setBackgroundResource(R.drawable.arrow_left);
		}else if(index > 0 && index < tabMenuTxtList.size()-1){
			previousImgb.setBackgroundResource(R.drawable.arrow_left_press);
			nextImgb.setBackgroundResource(R.drawable.arrow_right_press);
		}else{
			nextImgb.setBackgroundResource(R.drawable.arrow_right);
		}
		
		if(selectTabMenuI != null){
			selectTabMenuI.onSelectTabMenu(index);
		}
	}
	
	/**
	 * 判断是否可以上一个TAB
	 */
	public boolean isPrevious(){
		return currentTabMenu > 0;
	}
	
	/**
	 * 判断是否可以下一个TAB
	 */
	public boolean isNext(){
		// tabMenuTxtList is null until initMenu has run with a non-empty list.
		return currentTabMenu < (tabMenuTxtList.size()-1);
	}
	
	/**
	 * 上一个TAB
	 */
	public void onPrevious(){
		if(isPrevious()){
			setTabSelection(currentTabMenu-1);
		}
	}
	
	/**
	 * 下一个TAB
	 */
	public void onNext(){
		if(isNext()){
			setTabSelection(currentTabMenu+1);
		}
	}
	
	//自定义MENU点击事件
	private class MenuClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			//设置菜单选择
			setTabSelection((Integer)v.getTag());
		}
	}
	
	//Menu绘制前调整光标宽度与Menu宽度
	private class MenuOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
		private TextView txt;
		
		public MenuOnPreDrawListener(TextView txt){
			this.txt = txt;
		}

        @SuppressLint("UseValueOf")
		@Override
        public boolean onPreDraw() {
        	// The tag gives the label's index into initList and tabMenuTxtList.
        	int index = (Integer)txt.getTag();
        	if(!initList.get(index)){
        		initList.set(index, new Boolean(true));
        		if(index == 0){
        			// The first label's measured width becomes the cursor width, matching the
        			// initial currentTabMenu of 0.
        			handler.obtainMessage(0, tabMenuTxtList.get(0).getWidth()).sendToTarget();
        		}
        		if(index == tabMenuTxtList.size()-1){
        			Log.e("jmm", "天天getLeft："+previousImgb.getRight());
        			Log.e("jmm", "天天getWidth："+previousImgb.getWidth());
        			Log.e("jmm", "天天getLeft："+nextImgb.getLeft());
        			Log.e("jmm", "天天getRight："+txt.getRight());
        			Log.e("jmm", "天天screenWidth："+DisplayUtil.screenWidth);
        			//判断是否需要自适应Menu宽度
        			if(txt.getRight() <= DisplayUtil.screenWidth){
        				int tabMenuWidth = DisplayUtil.screenWidth/tabMenuTxtList.size();
        				// One LayoutParams object is shared by all labels, so they all get the
        				// same width.
        				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabMenuWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            			for(int i = 0; i < tabMenuTxtList.size(); i++){
            				tabMenuTxtList.get(i).setLayoutParams(params);
            			}
            			handler.obtainMessage(0, tabMenuWidth).sendToTarget();
            			return true;
        			}
        			// Reached only when the labels overflow the screen, so the arrows are shown
        			// for stepping through tabs.
        			previousImgb.setVisibility(View.VISIBLE);
        			nextImgb.setVisibility(View.VISIBLE);
        		}
        	}
            // Returning true lets the current draw pass go ahead.
            return true;
        }

    }
	
	
	//*******************************************************************************
	//*****************************自定义回调方法************************************************
	//*******************************************************************************
	/**
	 * 初始化完成后的回调
	 */
	public interface InitFinishI{
		public void onInitFinish();
	}
	
	/**
	 * 选择TAB菜单后的回调
	 */
	public interface SelectTabMenuI{
		public void onSelectTabMenu(int index);
	}
	
	/**
	 * 选择TAB菜单后的回调
	 * @param selectTabMenuI
	 */
	public void setSelectTabMenuI(SelectTabMenuI selectTabMenuI) {
		this.selectTabMenuI = selectTabMenuI;
	}
	
}
