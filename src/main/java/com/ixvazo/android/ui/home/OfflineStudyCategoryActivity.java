/*
 * Shows offline courses as a ViewPager with one OfflineStudyCategoryFragment tab per tag, and
 * passes each fragment its tag typeId plus the time and area filters as arguments. Tags come from
 * the static cache that OfflineStudyActivity fills, or from a tag request when that cache is
 * empty, and initContent builds the pages once the tags are known. The selected tag starts from
 * the launch extra and changes when a page is selected, which also resets time and area. A
 * FilterActivity result can replace all three filters, move the pager and post a reload event on
 * RxBus.
 */
package com.ixvazo.android.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.constants.StaticDatas;
import com.ixvazo.android.databinding.ActivityOfflineStudyCategoryBinding;
import com.ixvazo.android.entity.TagEntity;
import com.ixvazo.android.entity.base.PatternArrayEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.BaseFragment;
import com.ixvazo.android.ui.home.fragment.OfflineStudyCategoryFragment;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.widget.TitleBarLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OfflineStudyCategoryActivity extends BaseActivity<ActivityOfflineStudyCategoryBinding> {
	private int parentId = 1;
	private List<TagEntity> tags = new ArrayList<>();
	/**
	 * Fragments keyed by tab index and reached only through weak references; getItem and getCount
	 * read this map.
	 */
	private SparseArrayCompat<WeakReference<BaseFragment>> fragments = new SparseArrayCompat<>();
	/**
	 * Keeps strong references so the weakly held fragments are not collected before the pager asks
	 * for them.
	 */
	private List<BaseFragment> pages = new ArrayList<>(); // held until the pager takes them
	private int currentTag = 0;
	private int currentTime = 0;
	/**
	 * Default area filter, a single-element array, put back whenever a page is selected.
	 */
	private int[] currentArea = new int[]{-1};

	private void startFilter() {
		// The filter screen cannot open until tags have loaded.
		if (tags == null || tags.isEmpty()) {
			return;
		}
		Intent intent = new Intent(OfflineStudyCategoryActivity.this,FilterActivity.class);
		Bundle b = new Bundle();
		b.putInt("offline_stydy_tag", currentTag);
		b.putInt("offline_stydy_time", currentTime);
		b.putIntArray("offline_stydy_area", currentArea);
		intent.putExtras(b);
		// Request code 202 is matched in onActivityResult.
		startActivityForResult(intent, 202);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		b.titleBar.setTitle("线下课");
		b.titleBar.setDefaultBackVisible(true);
		b.titleBar.setAction3Btn("筛选");
		b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
			@Override
			public void action3() {
				super.action3();
				startFilter();
			}
			@Override
			public void back() {
				super.back();
				finish();
			}
		});
		if (StaticDatas.DATA_FILTER_TAG.isEmpty()) {
			getTags();
		} else {
			tags.addAll(StaticDatas.DATA_FILTER_TAG);
			initContent();
		}
	}

	private void initFragments() {
		// Fragments are created in tag order, so tab i always shows tags.get(i).
		for (int i = 0; i < tags.size(); i++) {
			OfflineStudyCategoryFragment f = new OfflineStudyCategoryFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("offline_stydy_tag",tags.get(i).typeId);
			bundle.putInt("offline_stydy_time",currentTime);
			bundle.putIntArray("offline_stydy_area",currentArea);
			f.setArguments(bundle);
			pages.add(f);
			fragments.put(i,new WeakReference(f));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results, or results with no data, leave the current filters unchanged.
		if (requestCode == 202 && resultCode == RESULT_OK && data != null) {
			currentTag = data.getIntExtra("offline_stydy_tag", currentTag);
			currentTime = data.getIntExtra("offline_stydy_time", currentTime);
			// There is no default here, so a missing extra sets currentArea to null.
			currentArea = data.getIntArrayExtra("offline_stydy_area");
			// If this moves to another page, onPageSelected runs and resets currentTime and
			// currentArea. The event posted next still carries the extras from data.
			b.pager.setCurrentItem(calIndex());
			RxBus.getDefault().post(new EventCenter<Bundle>(EventKeyCode.OFFLINE_FILTER_RELOAD_FRAGMENT,data.getExtras()));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_offline_study_category;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		super.getBundleExtras(extras);
		// Sets the starting tag, which calIndex later turns into a tab index.
		if (extras != null && extras.containsKey("offline_stydy_tag")) {
			currentTag = extras.getInt("offline_stydy_tag");
		}
	}

	/**
	 * Linear search by typeId that falls back to tab 0. For example, currentTag 0 with no tag of
	 * typeId 0 opens the first tab.
	 */
	private int calIndex() {
		for (int i = 0; i < tags.size();i++) {
			if (tags.get(i).typeId == currentTag) {
				return i;
			}
		}
		return 0;
	}

	private void getTags() {
		HashMap<String, Object> obj = new HashMap<>();
		obj.put("parentId", parentId);
		RetrofitProvider.getInstance().create(ApiService.class).contentTypeList(RetrofitProvider.convertRequestBody(obj))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.compose(bindToLifecycle())
			.subscribe(new Action1<PatternArrayEntity<TagEntity>>() {
				@Override
				public void call(PatternArrayEntity<TagEntity> v) {
					tags.addAll(v.data);
					initContent();
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					// On failure the tags stay empty, so no pager is built and the filter button
					// does nothing.
					throwable.printStackTrace();
				}
			});
	}

	private void initContent() {
		initFragments();
		OfflineStudyCategoryPageAdapter adapter = new OfflineStudyCategoryPageAdapter(getSupportFragmentManager());
		b.pager.setAdapter(adapter);
		b.pager.setScrollable(true);
		b.tabs.setViewPager(b.pager);
		// Setting the offscreen limit to the tag count keeps every tab's fragment alive at once.
		b.pager.setOffscreenPageLimit(tags.size());
		b.pager.setCurrentItem(calIndex());
		b.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Posts the reload event first, then moves the filters to the new tag and resets
				// time and area to their defaults.
				RxBus.getDefault().post(new EventCenter<>(EventKeyCode.OFFLINE_BACK_RELOAD_FRAGMENT));
				currentTag = tags.get(position).typeId;
				currentTime = 0;
				currentArea = new int[]{-1};
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	public class OfflineStudyCategoryPageAdapter extends FragmentStatePagerAdapter {
		public OfflineStudyCategoryPageAdapter(FragmentManager fm) {
			super(fm);
			notifyDataSetChanged();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tags.get(position).typeName;
		}

		@Override
		public Fragment getItem(int position) {
			// Works only while pages still holds the fragment strongly.
			return fragments.get(position).get();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and re-create every page when the data set
			// changes.
			return POSITION_NONE;
		}

		@Override
		public int getCount() {
			// initFragments fills this map and tags together, so its size equals the tab count.
			return fragments.size();
		}

	}


}
