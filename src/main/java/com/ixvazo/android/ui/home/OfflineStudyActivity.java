/*
 * Shows the offline-course home screen as one RecyclerView whose adapter gets a header of tags,
 * banners and a top list, with a paged list of rows below it. onCreate wires up the title bar, the
 * pull-to-refresh layout and the item listeners, then starts four independent requests. Each
 * request updates the adapter on the main thread when it returns. getList, refresh and the
 * load-more delegate share the paging state (page, isMore, rows, pending), and refresh resets it
 * and sends all four requests again. The tag response also fills StaticDatas.DATA_FILTER_TAG,
 * which OfflineStudyCategoryActivity reads.
 */
package com.ixvazo.android.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.constants.StaticDatas;
import com.ixvazo.android.databinding.ActivityOfflineStudyBinding;
import com.ixvazo.android.entity.BannerEntity;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.entity.TagEntity;
import com.ixvazo.android.entity.base.PageEntity;
import com.ixvazo.android.entity.base.PatternArrayArrayEntity;
import com.ixvazo.android.entity.base.PatternArrayEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.helper.AbsLoginCallback;
import com.ixvazo.android.helper.LoginControlManager;
import com.ixvazo.android.listener.OnItemClickListener;
import com.ixvazo.android.listener.OnItemTagClickListener;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.home.adapter.OfflineStudyAdapter;
import com.ixvazo.android.ui.my.MyCourseActivity;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.widget.TitleBarLayout;
import com.ixvazo.library.widget.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.ixvazo.library.widget.refreshlayout.BGANormalRefreshViewHolder;
import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 线下课
 */
public class OfflineStudyActivity extends BaseActivity<ActivityOfflineStudyBinding> {
	/**
	 * Sent as pageSize, and also the multiplier in the isMore check.
	 */
	private static int PAGE = 20;
	OfflineStudyAdapter	adapter;
	/**
	 * Sent as parentId with the tag request and never changed here.
	 */
	private int parentId = 1;
	/**
	 * Written only by a successful getList response and read by the load-more delegate through
	 * isMore().
	 */
	private boolean isMore;
	private int page = 1;
	/**
	 * Only the list request is kept, so refresh can cancel it; the three header requests are not
	 * tracked.
	 */
	private Subscription pending;
	/**
	 * Rows built up across pages; the same list object is handed to the adapter after every page.
	 */
	private List<HomeListObjEntity> rows = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		b.titleBar.setTitle("线下课");
		b.titleBar.setDefaultBackVisible(true);
		// The button is added only if the user is logged in when the screen is created, and its
		// click still goes through the login control.
		if (LoginControlManager.getInstance().isLogined()) {
			b.titleBar.setAction3Btn("我的课程");
		}
		b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
			@Override
			public void back() {
				super.back();
				finish();
			}
			@Override
			public void action3() {
				super.action3();
				LoginControlManager.getInstance().control(OfflineStudyActivity.this, new AbsLoginCallback() {
					@Override
					public void sucess() {
						super.sucess();
						Intent intent = new Intent(OfflineStudyActivity.this, MyCourseActivity.class);
						intent.putExtra("my_course_index", 1);
						readyGo(intent);
					}
				});
			}
		});
		BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(this, true);
		b.bga.setRefreshViewHolder(bgaNormalRefreshViewHolder);
		b.bga.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
			@Override
			public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
				// Load-more may have been forbidden when the last page was reached, so a refresh
				// turns it back on before reloading page 1.
				refreshLayout.releaseLoadMore();
				refresh();
			}

			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
				// With no more pages, load-more is forbidden until the next pull-to-refresh turns
				// it back on.
				if (isMore()) {
					loadMore();
					refreshLayout.releaseLoadMore();
				} else {
					refreshLayout.forbidLoadMore();
				}
				return true;
			}
		});

		// Puts a 20px gap between rows, with showLastDivider adding one below the last row as
		// well.
		HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
			.size(getResources().getDimensionPixelSize(R.dimen.size_20px))
			.color(getResources().getColor(R.color.C5_e7e7e7))
			.showLastDivider().build();
		b.recycleView.addItemDecoration(divider);
		adapter = new OfflineStudyAdapter();
		adapter.setOnItemClickListener(new OnItemClickListener<HomeListObjEntity>() {
			@Override
			public void onItemClick(View view, HomeListObjEntity o, int position) {
				DataUtils.itemJump(OfflineStudyActivity.this, o);
			}
		});
		adapter.setItemTagClickListener(new OnItemTagClickListener<TagEntity>() {
			@Override
			public void onItemTagClick(TagEntity o, int position) {
				Bundle bundle = new Bundle();
				// OfflineStudyCategoryActivity reads this typeId in getBundleExtras and opens on
				// the tab for that tag.
				bundle.putInt("offline_stydy_tag",o.typeId);
				readyGo(OfflineStudyCategoryActivity.class,bundle);
			}
		});
		b.recycleView.setAdapter(adapter);
		adapter.setHeader(true);
		// The four requests run at the same time and may finish in any order, so each one calls
		// notifyDataSetChanged itself.
		getTags();
		getBanners();
		getTopList();
		getList();
	}

	/**
	 * Stops both the refresh and the load-more indicators. It runs after a list success and after
	 * any request failure, so a failed header request also ends the spinner.
	 */
	private void release() {
		if (b.bga != null) {
			b.bga.endRefreshing();
			b.bga.endLoadingMore();
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_offline_study;
	}

	@Override
	protected View getTopView() {
		return b.titleBar;
	}

	public void getTags() {
		HashMap<String, Object> obj = new HashMap<>();
		obj.put("parentId", parentId);
		RetrofitProvider.getInstance().create(ApiService.class).contentTypeList(RetrofitProvider.convertRequestBody(obj))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.compose(bindToLifecycle())
			.subscribe(new Action1<PatternArrayEntity<TagEntity>>() {
				@Override
				public void call(PatternArrayEntity<TagEntity> v) {
					if (v.state == 1) {
						// The shared cache is filled only while it is empty, so the first
						// successful tag load is kept; later refreshes update the adapter but not
						// the cache.
						if (StaticDatas.DATA_FILTER_TAG.isEmpty()) {
							StaticDatas.DATA_FILTER_TAG.addAll(v.data);
						}
						adapter.setTags(v.data);
						adapter.notifyDataSetChanged();
					}
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					throwable.printStackTrace();
					release();
				}
			});
	}

	public void getBanners() {
		HashMap<String, Object> obj = new HashMap<>();
		obj.put("type", 3);
		RetrofitProvider.getInstance().create(ApiService.class).getBanner(RetrofitProvider.convertRequestBody(obj))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.compose(bindToLifecycle())
			.subscribe(new Action1<PatternArrayEntity<BannerEntity>>() {
				@Override
				public void call(PatternArrayEntity<BannerEntity> v) {
					if (v.state == 1) {
						adapter.setBanners(v.data);
						adapter.notifyDataSetChanged();
					}
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					throwable.printStackTrace();
					release();
				}
			});
	}

	public void getTopList() {
		HashMap<String, Object> obj = new HashMap<>();
		// Sends an empty map, so the request body has no parameters.
		RetrofitProvider.getInstance().create(ApiService.class).subjectIndex(RetrofitProvider.convertRequestBody(obj))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.compose(bindToLifecycle())
			.subscribe(new Action1<PatternArrayArrayEntity<HomeListObjEntity>>() {
				@Override
				public void call(PatternArrayArrayEntity<HomeListObjEntity> v) {
					if (v.state == 1) {
						adapter.setTopList(v.data);
						adapter.notifyDataSetChanged();
					}
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					throwable.printStackTrace();
					release();
				}
			});
	}

	public void getList() {
		HashMap<String, Object> obj = new HashMap<>();
		obj.put("pageNo", page);
		obj.put("pageSize", PAGE);
		pending = RetrofitProvider.getInstance().create(ApiService.class).subjectIndexPage(RetrofitProvider.convertRequestBody(obj))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.compose(bindToLifecycle())
			.subscribe(new Action1<PatternEntity<PageEntity<HomeListObjEntity>>>() {
				@Override
				public void call(PatternEntity<PageEntity<HomeListObjEntity>> v) {
					// If state is not 1, rows, page and isMore stay as they were and the
					// indicators are not ended here.
					if (v.state == 1) {
						// More pages are assumed while the server's total count exceeds the rows
						// requested so far; with PAGE 20 and page 2, a count over 40 keeps
						// loading enabled. page advances only on a successful response, so a
						// failed call retries the same page.
						isMore = v.data.count > PAGE * page;
						// the first page replaces the rows, later pages add to them
						if (page == 1) rows.clear();
						page++;
						rows.addAll(v.data.list);
						adapter.setDatas(rows);
						// Ends the indicators before redrawing, after rows already holds the new
						// page.
						release();
						adapter.notifyDataSetChanged();
					}
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					throwable.printStackTrace();
					release();
				}
			});
	}

	public void refresh() {
		// Resets paging before reloading so the list request asks for page 1; the header requests
		// do not use page. A page still on its way belongs to the old list, so it is dropped.
		if (pending != null) pending.unsubscribe();
		// Only the list request uses page, so the reset has to come before getList.
		page = 1;
		getBanners();
		getTags();
		getTopList();
		getList();
	}
	/**
	 * getList already moved page forward after the previous success, so this asks for the next
	 * page.
	 */
	public void loadMore() {
		getList();
	}

	public boolean isMore() {
		return isMore;
	}
}
