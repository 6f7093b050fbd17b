/*
 * Feeds a ViewPager from a caller-supplied list of fragments and an optional title array. The
 * constructors keep the caller's list as given, or a new empty list for null, so later changes to
 * that list show up after notifyDataSetChanged. getItemPosition reports every page as changed, so
 * each notify rebuilds the pages, and itemIdBase shifts the ids that FragmentPagerAdapter uses to
 * tag and find its fragments.
 */
package com.calronix.fanyong.adapter;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 通用Adapter
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {
	protected List<Fragment> fragments;
	protected String[] titles;
	/**
	 * Added to the position to form each item id. With base 100, position 2 gets id 102, so
	 * adapters with different bases do not pick up each other's fragments from the
	 * FragmentManager.
	 */
	private long itemIdBase = 0;

	public FragmentListPagerAdapter(FragmentManager fm) {
		// Resolves to the three-argument constructor, so fragments starts as an empty list and
		// titles as null.
		this(fm, null, null);
	}

	public void setFragments(List<Fragment> fragments) {
		// Unlike the constructors, a null is kept here. isFragmentListNull then becomes true,
		// getCount returns 0 and getItem returns null.
		this.fragments = fragments;
	}

	@Override
	public long getItemId(int position) {
		return itemIdBase + position;
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		// Only a NullPointerException from the pending transaction is swallowed. Any other
		// exception still propagates.
		try {
			super.finishUpdate(container);
		} catch (NullPointerException nullPointerException) {
		}

	}

	@Override
	public int getCount() {
		return (isFragmentListNull()) ? 0 : fragments.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Reporting every page as changed makes the pager re-create all pages from the current
		// list after notifyDataSetChanged.
		return POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Once titles is set, it needs an entry for each position below getCount, or this throws
		// ArrayIndexOutOfBoundsException.
		return (titles == null) ? "" : titles[position];
	}

	public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = (null == fragments) ? new ArrayList<Fragment>() : fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return (isFragmentListNull()) ? null : fragments.get(position);
	}

	public boolean isFragmentListNull() {
		return (fragments == null);
	}

	/**
	 * The saved state passed in is ignored, so nothing is restored into the pager.
	 */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	/**
	 * The fragment is neither detached nor removed when the pager drops its page.
	 */
	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

	}

	public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
		super(fm);
		this.fragments = (null == fragments) ? new ArrayList<Fragment>() : fragments;
		this.titles = titles;
	}

	public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles, long itemIdBase) {
		super(fm);
		this.fragments = (null == fragments) ? new ArrayList<Fragment>() : fragments;
		this.titles = titles;
		this.itemIdBase = itemIdBase;
	}
}
