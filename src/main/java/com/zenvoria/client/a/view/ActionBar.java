/*
 * Custom bar built from XML: the constructor reads color, size and background attributes, and
 * onFinishInflate adds the actionbar layout and finds its progress bar, so container methods work
 * only after inflation. Items go into FrameLayout containers looked up by id (LEFT, RIGHT, CUSTOM,
 * TITLE); the setActionItem overloads wrap text, drawables, resources or custom views and end in
 * setActionItemInternal, which clears the container, tags its type and wires clicks. Clicks on
 * clickable containers reach the registered OnActionItemSelectListener with the container id.
 * Action mode shows a second bar found as the parent's child at index 1.
 */
package com.zenvoria.client.a.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.i.OnActionItemSelectListener;
import com.zenvoria.client.utils.ViewUtil;

@SuppressWarnings({ "unused", "deprecation" })
public class ActionBar extends FrameLayout {

	private int textSize;
	private Resources mResources;
	private int textColor;

	public final static int TYPE_TEXT = 1;
	public final static int TYPE_IMAGE = 2;
	public final static int TYPE_CUSTOM = 3;
	public final static int TYPE_PHOTO = 4;

	// These constants are view ids, so methods taking a position expect one of them, or another
	// container id from the actionbar layout, and pass it to findViewById.
	public final static int LEFT = R.id.frame_actionbar_left_container;	//左侧布局
	public final static int RIGHT = R.id.frame_actionbar_right_container;//右侧布局
	public final static int CUSTOM = R.id.frame_actionbar_custom_container;
	public final static int TITLE = R.id.frame_actionbar_title_container;
	private int itemBackgroundResId;
	private int progressBarBgResId;
	private ProgressBar progressBar;
    private OnActionItemSelectListener onActionItemClickListener;
	// Set and cleared on this bar by startActionMode and finishActionMode, not on the second bar
	// they show.
	private boolean actionMode;

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mResources = context.getResources();

		TypedArray typeds = context.obtainStyledAttributes(attrs, R.styleable.ActionBar);

		// The bar's own attributes follow appcompat's in R.styleable.ActionBar.
		textColor  = typeds.getColor(R.styleable.ActionBar_barTextColor, Color.WHITE);
		setTextSize(typeds.getDimensionPixelSize(R.styleable.ActionBar_barTextSize, 0));
		// Both resource ids default to 0, which leaves containers and the progress bar without a
		// background.
		itemBackgroundResId = typeds.getResourceId(R.styleable.ActionBar_barItemBackground, 0);
		progressBarBgResId = typeds.getResourceId(R.styleable.ActionBar_barProgressBackground, 0);
		typeds.recycle();
		
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		ViewGroup viewGroup  = (ViewGroup)LayoutInflater.from(getContext()).inflate(R.layout.actionbar, null);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(viewGroup, lp);
		
		progressBar = (ProgressBar) findViewById(R.id.frame_actionbar_progressbar);
		// The background read in the constructor is applied here because the progress bar exists
		// only once the layout is added; before that, progressBar is null.
		setProgressBarBackgroundResId(progressBarBgResId);
	}

	public void setItemBackgroundResId(int itemBackgroundResId) {
		this.itemBackgroundResId = itemBackgroundResId;
	}
	
	public void setProgressBarBackgroundResId(int progressBarBgResId){
		this.progressBarBgResId = progressBarBgResId;
		progressBar.setBackgroundResource(progressBarBgResId);
	}

	public CharSequence getTitle() {
		TextView textView = (TextView) findViewById(R.id.frame_actionbar_title);
		return textView.getText();
	}

	
	public void setActionItem(int position, CharSequence text) {
		// Public overloads make the item clickable; the private ones let setTitle add a
		// non-clickable item.
		setActionItem(position, text, true);
	}
	
	private void setActionItem(int position, CharSequence text, boolean clickable) {
		TextView textView = new TextView(getContext());
		textView.setGravity(Gravity.LEFT);
		textView.setText(text);
		// Appearance is set before the color because TextAppearance_Medium brings its own text
		// color, which textColor then overrides.
		textView.setTextAppearance(getContext(), android.R.style.TextAppearance_Medium);
        textView.setTextColor(textColor);
		setActionItemInternal(position, textView, TYPE_TEXT, clickable);
	}

	public void setActionItem(int position, Drawable drawable) {
		setActionItem(position, drawable, true);
	}
	
	private void setActionItem(int position, Drawable drawable, boolean clickable) {
		ImageView imageView = new ImageView(getContext());
		imageView.setImageDrawable(drawable);
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		setActionItemInternal(position, imageView, TYPE_IMAGE, clickable);
	}

	public void setActionItem(int position, View view) {
		setActionItem(position, view, true);
	}
	
	public void setActionItem(int position, View view, boolean clickable) {
		setActionItemInternal(position, view, TYPE_CUSTOM, clickable);
	}

	// Types other than TYPE_TEXT, TYPE_IMAGE and TYPE_CUSTOM, TYPE_PHOTO among them, leave the bar
	// unchanged; a custom layout is inflated without a parent, so its root layout attributes are
	// not applied.
	public void setActionItem(int position, int resId, int type) {
		if(type == TYPE_TEXT) {
		    CharSequence text = mResources.getString(resId);
			setActionItem(position, text);
		} else if(type == TYPE_IMAGE) {
			Drawable drawable = mResources.getDrawable(resId);
			setActionItem(position, drawable);
		} else if(type == TYPE_CUSTOM) {
			View view = LayoutInflater.from(getContext()).inflate(resId, null);
			setActionItem(position, view);
		}
	}
	
	public void setTextColor(int colorResId) {
		// The value is used directly as a color in TextView.setTextColor and affects only text
		// items created afterwards.
		textColor = colorResId;
	}
	public void removeActionItem(int position) {
		
	    // Hides the container but keeps its child and listener; position must be the id of a
	    // FrameLayout in the inflated layout.
	    FrameLayout frameLayout = (FrameLayout) findViewById(position);
	    frameLayout.setVisibility(View.GONE);
	}

	public void addRightOtherActionItems(View... views) {
		LinearLayout linear = (LinearLayout) findViewById(R.id.frame_actionbar_right_container1);
		// All views share one params object, 55 dp wide, full height and centered; removing first
		// makes each call replace the previous set.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewUtil.dip2px(getContext(), 55), LinearLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		linear.removeAllViews();
		for(int i = 0; i < views.length; i++) {
			linear.addView(views[i], lp);
		}
		linear.setVisibility(View.VISIBLE);
	}

	public void addTabbar(View... views) {
		addTabbar(0, views);
	}

	public void addTabbar(int margin, View... views) {
		LinearLayout linear = (LinearLayout) findViewById(R.id.frame_actionbar_tabs_container);
		linear.removeAllViews();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		// Horizontal margins come from the argument, vertical ones are a fixed 10 px; the title
		// container is then hidden, as setTitle hides the tabs, so whichever runs last decides
		// which shows.
		lp.setMargins(margin,10,margin,10);
		for(int i = 0; i < views.length; i++) {
			linear.addView(views[i], lp);
		}
		linear.setVisibility(View.VISIBLE);
		findViewById(R.id.frame_actionbar_title_container).setVisibility(View.GONE);
	}
	
	public boolean isAddTab(){
		// Tabs count as added whenever their container is visible, so after setTitle this is false
		// even though the tab views remain inside.
		return findViewById(R.id.frame_actionbar_tabs_container).getVisibility()==View.VISIBLE;
	}
	
	public void  showTab(){
		findViewById(R.id.frame_actionbar_tabs_container).setVisibility(View.VISIBLE);
		findViewById(R.id.frame_actionbar_title_container).setVisibility(View.GONE);
	}

	public void removeRightOtherActionItems() {
		LinearLayout linear = (LinearLayout) findViewById(R.id.frame_actionbar_right_container1);
		linear.removeAllViews();
		linear.setVisibility(View.GONE);
	}

	
	public void setActionItemInternal(int position, View view, int type, boolean clickable) {
		FrameLayout frameLayout = (FrameLayout) findViewById(position);
		frameLayout.setVisibility(View.VISIBLE);
		// The item type is kept as a tag under actionbar_item_type on the container, so code
		// holding the container can tell what kind of item it has.
		frameLayout.setTag(R.id.actionbar_item_type, type);
		
		// Clearing first keeps one item per position; a new item replaces the old one.
		frameLayout.removeAllViews();
		
		// Only clickable items get itemBackgroundResId and the click listener; setTitle passes
		// false, so the title container gets background 0 and no listener.
		frameLayout.setBackgroundResource(clickable ? itemBackgroundResId : 0);
		LayoutParams lp  = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		frameLayout.setOnClickListener(clickable ? onClickInternal : null);
		frameLayout.addView(view, lp);
	}
	
	public void hideActionItem(int position){
		FrameLayout frameLayout = (FrameLayout) findViewById(position);
		// Unlike removeActionItem, an id with no view here is ignored.
		if(frameLayout!=null)
			frameLayout.setVisibility(View.GONE);
	}
	
	public void showActionItem(int position){
		FrameLayout frameLayout = (FrameLayout) findViewById(position);
		if(frameLayout!=null)
			frameLayout.setVisibility(View.VISIBLE);
	}
	
	public void setActionItemInternal1(int position, View view, int type, boolean clickable) {
		FrameLayout frameLayout = (FrameLayout) findViewById(position);
		frameLayout.setVisibility(View.VISIBLE);
		frameLayout.setTag(R.id.actionbar_item_type, type);
		
		frameLayout.removeAllViews();
		
		frameLayout.setBackgroundResource(clickable ? itemBackgroundResId : 0);
		LayoutParams lp = null;
			lp  = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT);
			 // The params given to addView are the view's own, cast to FrameLayout.LayoutParams,
			 // so the view must already carry params of that type; their gravity is set to CENTER.
			 lp = (FrameLayout.LayoutParams) view.getLayoutParams();
			lp.gravity = Gravity.CENTER;
			frameLayout.setOnClickListener(clickable ? onClickInternal : null);
			frameLayout.addView(view, lp);
	}
	
	public void setProgressBarVisibility(boolean visible) {
		progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setTitle(CharSequence title) {
		// The title uses the same container path as other items but is not clickable, and showing
		// it hides the tabs.
		setActionItem(R.id.frame_actionbar_title_container, title, false);
		findViewById(R.id.frame_actionbar_tabs_container).setVisibility(View.GONE);
	}

	public void setTitle(int resId) {
		setTitle(mResources.getString(resId));
	}

	public void setVisibility(boolean visible) {
		setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setDisplayHomeAsUpEnabled(boolean enable) {
		// Enabling puts the back drawable into the left container as a clickable image; disabling
		// only hides that container.
		if(enable)
		setActionItem(R.id.frame_actionbar_left_container, R.drawable.nav_btn_back, TYPE_IMAGE);
		else
			removeActionItem(R.id.frame_actionbar_left_container);
	}

	private View.OnClickListener onClickInternal = new View.OnClickListener() {
		public void onClick(View v) {
			// v is the container the listener was set on, so the id passed on is a container id
			// such as LEFT or RIGHT; with no listener registered the click is dropped.
			int id = v.getId();
			if(onActionItemClickListener != null)
				onActionItemClickListener.onActionItemSelected(ActionBar.this, v, id);
		}
		
	};
	public View getItemView(int position){
		View view=this.findViewById(position);
		return view;
	}
	
	public void hide() {
		setVisibility(false);
	}

	public void setOnActionItemClickListener(OnActionItemSelectListener listener) {
		this.onActionItemClickListener = listener;
	}

	public ActionBar startActionMode() {
		ViewGroup parent = (ViewGroup)getParent();
		// The parent's second child must be another ActionBar; it gets this bar's item background
		// before it is shown and is returned so the caller can fill it.
		ActionBar action = (ActionBar)parent.getChildAt(1);
		action.setItemBackgroundResId(itemBackgroundResId);
		action.setVisibility(View.VISIBLE);
		actionMode = true;
		return action;
	}

	public void finishActionMode() {
		ViewGroup parent = (ViewGroup)getParent();
		ActionBar action = (ActionBar)parent.getChildAt(1);
		action.setVisibility(View.GONE);
		actionMode = false;
	}

	public ActionBar getActionModeBar() {
		ViewGroup parent = (ViewGroup)getParent();
		ActionBar action = (ActionBar)parent.getChildAt(1);
		return action;
	}

	public boolean isActionMode() {
		return actionMode;
	}

	public int getTextSize() {
		return textSize;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

}
